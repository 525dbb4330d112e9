/*
 * Stops FragmentSuiyue's refresh and load-more indicators but leaves the progress dialog open.
 */
package com.welnedor.umanner.fragment;

final class StopRefreshRunnable implements Runnable {
	final SuiyueUiUpdater updater;

	StopRefreshRunnable(SuiyueUiUpdater updater) {
		this.updater = updater;
	}

	public void run() {
		updater.fragment.stopRefreshing();
	}
}
