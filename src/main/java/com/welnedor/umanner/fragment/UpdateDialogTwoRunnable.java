package com.welnedor.umanner.fragment;

import com.welnedor.umanner.util.CommonUtils;

/**
 * Holds the arguments for one update dialog so the call can be posted to the UI thread.
 */
final class UpdateDialogTwoRunnable implements Runnable {
	final ActivityHome home;
	private final int type;
	private final int code;
	private final String details;
	private final String name;
	private final String url;
	private final String dateline;
	private final String version;

	/**
	 * Arguments in order: type, code, details, name, url, dateline, version.
	 */
	UpdateDialogTwoRunnable(ActivityHome paramMainActivity, int paramInt1,
			int paramInt2, String paramString1, String paramString2,
			String paramString3, String paramString4, String paramString5) {
		home = paramMainActivity;
		this.type = paramInt1;
		this.code = paramInt2;
		this.details = paramString1;
		this.name = paramString2;
		this.url = paramString3;
		this.dateline = paramString4;
		this.version = paramString5;
	}

	@Override
	public void run() {
		// Only type 2 passes true as the second argument. Every other type passes false.
		if (type == 2)
			CommonUtils.showUpdateDialog(code, true, home, details, name,
					url, dateline, version);
		else
			CommonUtils.showUpdateDialog(code, false, home, details, name,
					url, dateline, version);
	}
}
