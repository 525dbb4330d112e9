/*
 * Runnable that copies the view's postList into postAdapter and asks the list to redraw.
 */
package com.welnedor.umanner.activity.view;

class ListRefreshRunnable implements Runnable {
	final MyReplyUiDispatcher helper;

	ListRefreshRunnable(MyReplyUiDispatcher helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		this.helper.view.postAdapter.setListData(this.helper.view.postList);
		this.helper.view.postAdapter.notifyDataSetChanged();
	}
}
