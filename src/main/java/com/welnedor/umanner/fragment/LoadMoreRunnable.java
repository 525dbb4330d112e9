/*
 * Stops FragmentGongbang's list loading state without touching its progress dialog.
 */
package com.welnedor.umanner.fragment;

final class LoadMoreRunnable implements Runnable {
	final GongbangUiHelper helper;

	LoadMoreRunnable(GongbangUiHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.gongbang.stopListLoading();
	}
}
