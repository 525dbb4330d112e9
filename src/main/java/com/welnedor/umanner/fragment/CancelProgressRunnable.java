/*
 * Closes the progress dialog of the FragmentGongbang that the given helper wraps, when run.
 */
package com.welnedor.umanner.fragment;

final class CancelProgressRunnable implements Runnable {
	final GongbangUiHelper helper;

	CancelProgressRunnable(GongbangUiHelper  helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.gongbang.cancelProgress();
	}
}
