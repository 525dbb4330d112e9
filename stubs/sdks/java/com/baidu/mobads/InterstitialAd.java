// Stand-in for the Baidu ads SDK (not available): only the members the app calls; it has no ad to show.
package com.baidu.mobads;

import android.app.Activity;

/** An interstitial that is ready as soon as it is loaded and tells its listener when shown. */
public class InterstitialAd {
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// Reports ready at once; the Baidu SDK loads over the network first.
		listener.onAdReady();
	}

	public void showAd(Activity activity) {
		listener.onAdPresent();
	}
}
