/*
 * Runnable posted by HouYuanUiHelper.cancelProgressBar that calls cancelProgress on the helper's
 * owning view.
 */
package com.welnedor.umanner.activity.view;

class CancelHouYuanProgressTask implements Runnable {
	final HouYuanUiHelper helper;

	CancelHouYuanProgressTask(HouYuanUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		helper.owner.cancelProgress();
	}
}
