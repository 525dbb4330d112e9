/*
 * Shows or hides FragmentSuiyue's tip view on the UI thread; hiding uses GONE, so the tip takes no
 * space, and tapping the tip also hides it.
 */
package com.welnedor.umanner.fragment;

import android.view.View;

final class ShowTipRunnable implements Runnable {
	final SuiyueUiUpdater updater;
	private final boolean visible;
	ShowTipRunnable(SuiyueUiUpdater updater, boolean visible) {
		this.updater = updater;
		this.visible = visible;
	}

	public void run() {
		if (visible) {
			updater.fragment.tipView.setVisibility(View.VISIBLE);
		} else {
			updater.fragment.tipView.setVisibility(View.GONE);
		}
	}
}
