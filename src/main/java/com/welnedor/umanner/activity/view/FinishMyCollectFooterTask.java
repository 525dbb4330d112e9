/*
 * Runnable posted by MyCollectUiHelper.refreshFooterComplete that only stops the owner's list
 * refresh and does not touch progress.
 */
package com.welnedor.umanner.activity.view;

class FinishMyCollectFooterTask implements Runnable {
	final MyCollectUiHelper helper;

	FinishMyCollectFooterTask(MyCollectUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
	    helper.owner.stopListRefresh();
	}

}
