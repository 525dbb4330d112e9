package com.welnedor.umanner.activity.view;

class DelayedCallRunnable implements Runnable {
	final MyPostUiHelper target;

	DelayedCallRunnable(MyPostUiHelper target) {
		this.target = target;
	}

	@Override
	public void run() {
		this.target.owner.stopListRefresh();
	}
}
