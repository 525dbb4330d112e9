package com.welnedor.umanner.fragment;

/**
 * Posted by refreshFooterComplete. Stops list loading and leaves the progress dialog alone.
 */
final class LoadMoreRunnable implements Runnable {
	final GongbangUiHelper helper;

	LoadMoreRunnable(GongbangUiHelper paramGongbangHandler) {
		helper = paramGongbangHandler;
	}

	@Override
	public void run() {
		helper.gongbang.stopListLoading();
	}
}
