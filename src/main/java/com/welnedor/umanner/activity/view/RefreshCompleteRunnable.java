/*
 * Runnable that ends a MyReplyView refresh: it closes the progress dialog, then stops the list's
 * refresh indicator.
 */
package com.welnedor.umanner.activity.view;

class RefreshCompleteRunnable implements Runnable {
	final MyReplyUiDispatcher helper;

	RefreshCompleteRunnable(MyReplyUiDispatcher helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.view.cancelProgress();
		helper.view.stopListRefresh();
	}
}
