/*
 * Runnable posted by GongBangUiHelper.cancelProgressBar that calls cancelProgress on the helper's
 * owning view.
 */
package com.welnedor.umanner.activity.view;

class CancelGongBangProgressTask implements Runnable {
	final GongBangUiHelper helper;

	CancelGongBangProgressTask(GongBangUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		helper.owner.cancelProgress();
	}
}
