/*
 * Tracks, in the adapter's pendingShow flag, whether a Baidu interstitial has loaded and is
 * waiting.
 */
package com.galribex.screen.interstitial.adapters;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

/**
 * Listens to the Baidu interstitial of an AdBaiduAdapter: a loaded ad waits until the adapter's
 * showInstl shows it.
 */
class AdBaiduListener implements InterstitialAdListener {
	final AdBaiduAdapter adapter;

	AdBaiduListener(AdBaiduAdapter adapter) {
		this.adapter = adapter;
	}

	public void onAdReady() {
		// Ready sets the flag and failure clears it, while present, click and dismiss leave it as
		// it was.
		adapter.pendingShow = true;
	}

	public void onAdPresent() {
	}

	public void onAdClick(InterstitialAd ad) {
	}

	public void onAdDismissed() {
	}

	public void onAdFailed(String reason) {
		adapter.pendingShow = false;
	}
}
