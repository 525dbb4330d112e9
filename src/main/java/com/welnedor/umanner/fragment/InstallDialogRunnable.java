package com.welnedor.umanner.fragment;

import com.welnedor.umanner.util.CommonUtils;

/**
 * Holds the arguments for CommonUtils.installDialog so the call can be posted to the UI thread.
 */
final class InstallDialogRunnable implements Runnable {
	final ActivityHome home;
	private final String appPath;
	private final String details;

	InstallDialogRunnable(ActivityHome paramMainActivity, String paramString1,
			String paramString2) {
		home = paramMainActivity;
		this.appPath = paramString1;
		this.details = paramString2;
	}

	@Override
	public void run() {
		CommonUtils.installDialog(home, appPath, details);
	}
}
