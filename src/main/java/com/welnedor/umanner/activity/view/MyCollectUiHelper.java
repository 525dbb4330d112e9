/*
 * Sends MyCollectView updates to the UI thread. Each method posts a task through runOnUiThread, so
 * the owner's context must be an Activity. Tasks read owner fields such as dataList and listView
 * when they run, not when they are posted.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

class MyCollectUiHelper {
	final MyCollectView owner;

	MyCollectUiHelper(MyCollectView ctx) {
		owner = ctx;
	}

	public void showToast(String message) {
		((Activity)owner.context).runOnUiThread(new ShowMyCollectToastTask(this, message));
	}

	/**
	 * The task gives owner.dataList to the adapter when it runs, so that field must hold the new
	 * data before this call.
	 */
	public void refreshList() {
		((Activity)owner.context).runOnUiThread(new SetMyCollectListTask(this));
	}
	
	/**
	 * true makes the list view VISIBLE. false makes it GONE, so it takes no layout space.
	 */
	public void refreshListView(boolean visible) {
		((Activity)owner.context).runOnUiThread(new SetMyCollectVisibilityTask(this, visible));
	}

	/**
	 * Cancels progress as well as stopping the list refresh. refreshFooterComplete only stops the
	 * refresh.
	 */
	public void refreshComplete() {
		((Activity)owner.context).runOnUiThread(new FinishMyCollectRefreshTask(this));
	}
	
	public void refreshFooterComplete() {
		((Activity)owner.context).runOnUiThread(new FinishMyCollectFooterTask(this));
	}
}
