/*
 * Opens CommonUtils' update dialog from the home activity with the stored update fields, passing
 * true as the second argument only when type is 2.
 */
package com.welnedor.umanner.fragment;

import com.welnedor.umanner.util.CommonUtils;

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
	UpdateDialogTwoRunnable(ActivityHome home, int type,
			int code, String details, String name,
			String url, String dateline, String version) {
		this.home = home;
		this.type = type;
		this.code = code;
		this.details = details;
		this.name = name;
		this.url = url;
		this.dateline = dateline;
		this.version = version;
	}

	@Override
	public void run() {
		// Example: type 2 passes true and type 1 passes false, the reverse of
		// UpdateDialogOneRunnable for those two values.
		if (type == 2)
			CommonUtils.showUpdateDialog(code, true, home, details, name,
					url, dateline, version);
		else
			CommonUtils.showUpdateDialog(code, false, home, details, name,
					url, dateline, version);
	}
}
