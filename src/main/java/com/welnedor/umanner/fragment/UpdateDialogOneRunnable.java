package com.welnedor.umanner.fragment;

import com.welnedor.umanner.util.CommonUtils;

/**
 * Same shape as UpdateDialogTwoRunnable, except that the flag turns on for type 1 here.
 */
final class UpdateDialogOneRunnable implements Runnable {
	final ActivityHome home;
	private final int type;
	private final int code;
	private final String title;
	private final String message;
	private final String confirmText;
	private final String cancelText;
	private final String downloadUrl;

	/**
	 * Arguments in order: type, code, title, message, confirm text, cancel text, download url.
	 */
	UpdateDialogOneRunnable(ActivityHome paramMainActivity, int paramInt1,
			int paramInt2, String paramString1, String paramString2,
			String paramString3, String paramString4, String paramString5) {
		home = paramMainActivity;
		this.type = paramInt1;
		this.code = paramInt2;
		this.title = paramString1;
		this.message = paramString2;
		this.confirmText = paramString3;
		this.cancelText = paramString4;
		this.downloadUrl = paramString5;
	}

	@Override
	public void run() {
		// Only type 1 passes true as the second argument. Every other type passes false.
		if (type == 1)
			CommonUtils.showUpdateDialog(code, true, home, title, message,
					confirmText, cancelText, downloadUrl);
		else
			CommonUtils.showUpdateDialog(code, false, home, title, message,
					confirmText, cancelText, downloadUrl);
	}
}
