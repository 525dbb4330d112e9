/*
 * Sends header updates for a HouYuanHeaderView to the UI thread through runOnUiThread, so the
 * owner's context must be an Activity.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

class HouYuanHeaderUiHelper {
	final HouYuanHeaderView owner;

	HouYuanHeaderUiHelper(HouYuanHeaderView ctx) {
		owner = ctx;
	}

	public void showToast(String message) {
		((Activity)owner.context).runOnUiThread(new ShowHouYuanToastTask(this, message));
	}

	/**
	 * Takes no arguments. The task lays out the type slots from the owner's typeList as it is at
	 * the moment the task runs.
	 */
	public void refreshType() {
		((Activity)owner.context).runOnUiThread(new UpdateHouYuanTypeViewsTask(this));
	}
}
