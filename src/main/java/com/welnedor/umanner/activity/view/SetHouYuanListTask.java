/*
 * Runnable that gives owner.dataList to the HouYuan adapter and then notifies it so the list
 * redraws.
 */
package com.welnedor.umanner.activity.view;

class SetHouYuanListTask implements Runnable {
	final HouYuanUiHelper helper;

	SetHouYuanListTask(HouYuanUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		helper.owner.adapter.setListData(helper.owner.dataList);
		helper.owner.adapter.notifyDataSetChanged();
	}
}
