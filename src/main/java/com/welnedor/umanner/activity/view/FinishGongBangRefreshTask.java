/*
 * Runnable posted by GongBangUiHelper.refreshComplete that ends a full refresh by cancelling the
 * progress indicator and then stopping the list refresh.
 */
package com.welnedor.umanner.activity.view;

class FinishGongBangRefreshTask implements Runnable {
	final GongBangUiHelper helper;

	FinishGongBangRefreshTask(GongBangUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		helper.owner.cancelProgress();
		helper.owner.stopListRefresh();
	}

}
