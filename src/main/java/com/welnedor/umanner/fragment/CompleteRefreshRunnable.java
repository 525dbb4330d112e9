/*
 * Ends a list load in FragmentGongbang by closing its progress dialog and then stopping the list's
 * loading state.
 */
package com.welnedor.umanner.fragment;

final class CompleteRefreshRunnable implements Runnable {
	final GongbangUiHelper helper;

	CompleteRefreshRunnable(GongbangUiHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.gongbang.cancelProgress();
		helper.gongbang.stopListLoading();
	}
}
