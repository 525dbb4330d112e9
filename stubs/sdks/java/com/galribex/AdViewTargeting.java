// Stand-in for the com.galribex ad aggregator SDK (not available): only the members the app uses.
package com.galribex;

public class AdViewTargeting {
	public enum BannerSwitcher {
		CANCLOSED
	}

	static BannerSwitcher bannerSwitcher;

	public static void setBannerSwitcherMode(BannerSwitcher mode) {
		bannerSwitcher = mode;
	}
}
