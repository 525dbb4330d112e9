// Stand-in for the com.galribex ad aggregator SDK (not available): only the members the app calls.
package com.galribex.screen;

import com.galribex.a.b.d;
import com.galribex.screen.interstitial.AdInstlManager;

/** Reports impressions; the stand-in has no ad server to report to, so it counts them. */
public class a {
	public int impressions;

	public a(AdInstlManager manager) {
	}

	public void reportImpression(d placement) {
		impressions++;
	}
}
