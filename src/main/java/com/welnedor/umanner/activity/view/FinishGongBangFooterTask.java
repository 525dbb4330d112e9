/*
 * Runnable posted by GongBangUiHelper.refreshFooterComplete that only stops the list refresh and
 * leaves the progress indicator alone.
 */
package com.welnedor.umanner.activity.view;

class FinishGongBangFooterTask implements Runnable {
	final GongBangUiHelper helper;

	FinishGongBangFooterTask(GongBangUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		helper.owner.stopListRefresh();
	}

}
