/*
 * Runnable that gives owner.dataList to the MyPost adapter and then notifies it so the list
 * redraws.
 */
package com.welnedor.umanner.activity.view;

class SetMyPostListTask implements Runnable {
	final MyPostUiHelper helper;

	SetMyPostListTask(MyPostUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		helper.owner.adapter.setListData(helper.owner.dataList);
		helper.owner.adapter.notifyDataSetChanged();
	}
}
