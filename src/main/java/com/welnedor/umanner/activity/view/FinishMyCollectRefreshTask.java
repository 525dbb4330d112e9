/*
 * Runnable posted by MyCollectUiHelper.refreshComplete that ends a full refresh by cancelling
 * progress and then stopping the list refresh.
 */
package com.welnedor.umanner.activity.view;

class FinishMyCollectRefreshTask implements Runnable {
	final MyCollectUiHelper helper;

	FinishMyCollectRefreshTask(MyCollectUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		helper.owner.cancelProgress();
        helper.owner.stopListRefresh();
	}

}
