/*
 * Runnable that gives owner.dataList to the MyCollect adapter and then notifies it so the list
 * redraws.
 */
package com.welnedor.umanner.activity.view;

class SetMyCollectListTask implements Runnable {
	final MyCollectUiHelper helper;

	SetMyCollectListTask(MyCollectUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		helper.owner.adapter.setListData(helper.owner.dataList);
		helper.owner.adapter.notifyDataSetChanged();
	}
}
