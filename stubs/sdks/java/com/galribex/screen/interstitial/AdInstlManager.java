// Stand-in for the com.galribex ad aggregator SDK (not available): only the members the app uses.
package com.galribex.screen.interstitial;

import android.app.Activity;

public class AdInstlManager {
	public Activity activityReference;
}
