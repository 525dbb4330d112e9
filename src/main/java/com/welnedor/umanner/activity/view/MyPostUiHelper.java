/*
 * Sends MyPostView updates (toast, list data and refresh endings) to the UI thread through
 * runOnUiThread, so the owner's context must be an Activity.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

class MyPostUiHelper {
	final MyPostView owner;

	MyPostUiHelper(MyPostView ctx) {
		owner = ctx;
	}

	public void showToast(String message) {
		((Activity)owner.context).runOnUiThread(new ShowMyPostToastTask(this, message));
	}

	/**
	 * The task reads owner.dataList when it runs, so set that field before this call.
	 */
	public void refreshList() {
		((Activity)owner.context).runOnUiThread(new SetMyPostListTask(this));
	}
	
	public void refreshComplete() {
		((Activity)owner.context).runOnUiThread(new FinishMyPostRefreshTask(this));
	}
	
	public void refreshFooterComplete() {
		((Activity)owner.context).runOnUiThread(new FinishMyPostFooterTask(this));
	}
}
