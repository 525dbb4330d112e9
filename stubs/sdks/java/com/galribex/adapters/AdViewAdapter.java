// Stand-in for the com.galribex ad aggregator SDK (not available): only the members the app uses.
package com.galribex.adapters;

import android.content.Context;

import com.galribex.a.b.d;
import com.galribex.screen.interstitial.AdInstlManager;

/** Base of the network adapters the aggregator drives. */
public abstract class AdViewAdapter {
	/** The placement (network keys) this adapter serves. */
	protected d d_2;

	public abstract void clear();

	public abstract void handle();

	public abstract void initAdapter(AdInstlManager manager, d placement);

	public void showInstl(Context context) {
	}
}
