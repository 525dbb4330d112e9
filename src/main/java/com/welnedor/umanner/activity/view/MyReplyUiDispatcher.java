/*
 * Moves MyReplyView updates onto the UI thread. Each method wraps one small Runnable around this
 * dispatcher and posts it with runOnUiThread, so callers on worker threads can safely refresh the
 * list, tabs or footer, or show a toast.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

class MyReplyUiDispatcher {
	final MyReplyView view;

	MyReplyUiDispatcher(MyReplyView view) {
		this.view = view;
	}

	/**
	 * Every method here casts the view's context to Activity, so that context must be an Activity.
	 */
	public void refreshComplete() {
		((Activity) this.view.context).runOnUiThread(new RefreshCompleteRunnable(this));
	}

	public void refreshFooterComplete() {
		((Activity) this.view.context).runOnUiThread(new FinishMyReplyFooterTask(this));
	}

	public void refreshList() {
		((Activity) this.view.context).runOnUiThread(new ListRefreshRunnable(this));
	}

	public void refreshTab(int tabIndex) {
		((Activity) this.view.context).runOnUiThread(new TabSwitchTask(this, tabIndex));
	}

	public void showToast(String message) {
		((Activity) this.view.context).runOnUiThread(new ToastRunnable(this, message));
	}
}
