/*
 * Sends list and progress updates for a HouYuanView to the UI thread through runOnUiThread, so the
 * owner's context must be an Activity.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

class HouYuanUiHelper {
	final HouYuanView owner;

	HouYuanUiHelper(HouYuanView ctx) {
		owner = ctx;
	}

	/**
	 * Takes no list argument. The task reads owner.dataList when it runs on the UI thread, so the
	 * caller fills that field first.
	 */
	public void refreshList() {
		((Activity)owner.context).runOnUiThread(new SetHouYuanListTask(this));
	}
	
	public void cancelProgressBar() {
		((Activity)owner.context).runOnUiThread(new CancelHouYuanProgressTask(this));
	}
}
