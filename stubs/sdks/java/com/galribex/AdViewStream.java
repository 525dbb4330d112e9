// Stand-in for the com.galribex ad aggregator SDK (not available): only the members the app calls.
package com.galribex;

import android.app.Activity;
import android.view.View;

import com.galribex.interfaces.AdViewInterface;

/** The banner view; the stand-in has no ads, so it stays empty and hides once closed. */
public class AdViewStream extends View {
	private AdViewInterface adViewInterface;

	public AdViewStream(Activity activity, String sdkKey) {
		super(activity);
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
		this.adViewInterface = adViewInterface;
	}

	public void setClosed(boolean closed) {
		setVisibility(closed ? GONE : VISIBLE);
	}
}
