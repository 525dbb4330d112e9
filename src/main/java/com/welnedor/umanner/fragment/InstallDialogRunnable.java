package com.welnedor.umanner.fragment;

import com.welnedor.umanner.util.CommonUtils;

/**
 * Holds the arguments for CommonUtils.installDialog so the call can be posted to the UI thread.
 */
final class InstallDialogRunnable implements Runnable {
	final ActivityHome home;
	private final String name;
	private final String url;

	InstallDialogRunnable(ActivityHome paramMainActivity, String paramString1,
			String paramString2) {
		home = paramMainActivity;
		this.name = paramString1;
		this.url = paramString2;
	}

	@Override
	public void run() {
		CommonUtils.installDialog(home, name, url);
	}
}
