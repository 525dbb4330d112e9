/*
 * Opens CommonUtils' install dialog on the home activity with the stored app path and details
 * text; the values are fixed at construction and read once in run.
 */
package com.welnedor.umanner.fragment;

import com.welnedor.umanner.util.CommonUtils;

final class InstallDialogRunnable implements Runnable {
	final ActivityHome home;
	private final String appPath;
	private final String details;

	InstallDialogRunnable(ActivityHome home, String appPath,
			String details) {
		this.home = home;
		this.appPath = appPath;
		this.details = details;
	}

	@Override
	public void run() {
		CommonUtils.installDialog(home, appPath, details);
	}
}
