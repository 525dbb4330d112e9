/*
 * Connects the Baidu interstitial SDK to the AdViewAdapter contract. initAdapter keeps the manager
 * behind a soft reference, takes its activity and passes the placement keys to the SDK. handle
 * creates, wires and loads an interstitial for that activity. show displays the ad and reports the
 * impression through a reporter built on first use.
 */
package com.galribex.screen.interstitial.adapters;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.AdService;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.galribex.a.b.d;
import com.galribex.a_2;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.screen.interstitial.AdInstlManager;

import java.lang.ref.SoftReference;

public class AdBaiduAdapter extends AdViewAdapter {
	
	private InterstitialAd interstitialAd;
	private Activity activity;
	com.galribex.screen.a impressionReporter;
	SoftReference<AdInstlManager> managerRef;

	boolean pendingShow = false;
	/**
	 * Fixed id 23, which load passes to the factory along with this class.
	 */
	private static int getAdapterId() {
		return 23;
	}
	
	public static void load(a_2 factory) {
		try {
			// registers the adapter only when the Baidu SDK is on the classpath
			if (Class.forName("com.baidu.mobads.InterstitialAdListener")!= null) {
				factory.b(getAdapterId(), AdBaiduAdapter.class);
			}
		} catch (ClassNotFoundException e) {}
	}

	@Override
	public void clear() {
	}

	@Override
	public void handle() {
		 // Needs the activity set in initAdapter, so initAdapter must run first; each call
		 // replaces any earlier ad.
		 interstitialAd = new InterstitialAd(activity);
		 interstitialAd.setListener(new AdBaiduListener(this));
		 interstitialAd.loadAd();
	}

	@Override
	public void initAdapter(AdInstlManager manager, d placement) {
		managerRef = new SoftReference<AdInstlManager>(manager);
	    activity = manager.activityReference;
	    AdService.setChannelId("BAIDU_CHANNEL_ID");
		AdView.setAppSid(activity,placement.key);
	    AdView.setAppSec(activity, placement.key2);
	    
	}

	public void show(){
	    this.interstitialAd.showAd(activity);
		// Created once and then reused; managerRef.get() yields null if the manager has been
		// reclaimed.
		if(impressionReporter==null) {
			impressionReporter = new com.galribex.screen.a(managerRef.get());
		}
		impressionReporter.reportImpression(d_2);
	}

	@Override
	public void showInstl(Context context){
		if (pendingShow) {
			pendingShow = false;
			show();
		}
		super.showInstl(context);
	}

}
