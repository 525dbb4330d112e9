/*
 * Closes FragmentSuiyue's progress dialog and then stops both its pull-to-refresh and load-more
 * indicators.
 */
package com.welnedor.umanner.fragment;

final class HideProgressAndStopRefreshRunnable implements Runnable {
	final SuiyueUiUpdater updater;

	HideProgressAndStopRefreshRunnable(SuiyueUiUpdater updater) {
		this.updater = updater;
	}

	public void run() {
		updater.fragment.cancelProgress();
		updater.fragment.stopRefreshing();
	}
}
