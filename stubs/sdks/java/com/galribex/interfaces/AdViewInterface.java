// Stand-in for the com.galribex ad aggregator SDK (not available): only the members the app uses.
package com.galribex.interfaces;

public interface AdViewInterface {
	void onClickAd();

	void onClosedAd();

	void onDisplayAd();
}
