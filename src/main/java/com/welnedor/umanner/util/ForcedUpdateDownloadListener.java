/*
 * Runs when the update dialog's button is clicked: starts a DownloadTask for the stored address
 * and name, then passes the stored num to CommonUtils.taskAppDownNum.
 */
package com.welnedor.umanner.util;

import android.app.Activity;

import com.welnedor.umanner.dialog.TextDialog;

/** "下载": downloads the update package and counts the download of app num. */
class ForcedUpdateDownloadListener implements TextDialog.DialogClickListener {
	private final Activity activity;
	private final String downName;
	private final String downURL;
	private final int num;

	ForcedUpdateDownloadListener(Activity activity, String downName, String downURL, int num) {
		this.activity = activity;
		this.downName = downName;
		this.downURL = downURL;
		this.num = num;
	}

	public void onClick() {
		// The address is passed first and the name second, and all four values are fixed when the
		// listener is built.
		new DownloadTask(activity).execute(downURL, downName);
		CommonUtils.taskAppDownNum(num, activity);
	}
}
