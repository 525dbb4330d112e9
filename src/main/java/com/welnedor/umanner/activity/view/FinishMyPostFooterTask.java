/*
 * Runnable that stops the list refresh on the MyPostUiHelper's owner when it is run.
 */
package com.welnedor.umanner.activity.view;

class FinishMyPostFooterTask implements Runnable {
	final MyPostUiHelper target;

	FinishMyPostFooterTask(MyPostUiHelper target) {
		this.target = target;
	}

	@Override
	public void run() {
		this.target.owner.stopListRefresh();
	}
}
