/*
 * Runnable posted by MyPostUiHelper.refreshComplete that ends a full refresh by cancelling
 * progress and then stopping the list refresh.
 */
package com.welnedor.umanner.activity.view;

class FinishMyPostRefreshTask implements Runnable {
	final MyPostUiHelper helper;

	FinishMyPostRefreshTask(MyPostUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		helper.owner.cancelProgress();
	    helper.owner.stopListRefresh();
	}
}
