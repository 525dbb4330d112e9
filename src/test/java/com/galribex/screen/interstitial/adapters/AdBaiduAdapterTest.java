/*
 * Registers AdBaiduAdapter into an a_2 and builds the class stored under key 23 in its adapters
 * map. It initialises that adapter with an AdInstlManager bound to a real activity and a d
 * carrying key and key2. It then checks that handle, run after a first showInstl, sets
 * pendingShow, and that the next showInstl reports exactly one impression.
 */
package com.galribex.screen.interstitial.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galribex.a.b.d;
import com.galribex.a_2;
import com.galribex.screen.interstitial.AdInstlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The aggregator's part, played by the test: it loads the adapter, which shows a Baidu interstitial once ready. */
@RunWith(RobolectricTestRunner.class)
public class AdBaiduAdapterTest {

	@Test
	public void theLoadedAdapterShowsTheInterstitialOnceItIsReadyAndReportsTheImpression() throws Exception {
		a_2 registry = new a_2();
		AdBaiduAdapter.load(registry);
		AdBaiduAdapter adapter = (AdBaiduAdapter) registry.adapters.get(23).newInstance();
		AdInstlManager manager = new AdInstlManager();
		manager.activityReference = Robolectric.setupActivity(Activity.class);
		d placement = new d();
		placement.key = "app-sid";
		placement.key2 = "app-sec";
		adapter.initAdapter(manager, placement);

		// Before handle has run, showInstl produces no impressionReporter.
		adapter.showInstl(manager.activityReference);
		assertNull(adapter.impressionReporter);
		adapter.handle();
		assertTrue(adapter.pendingShow);
		// Two calls in a row: the first clears pendingShow, and the second must not count again,
		// so impressions stays at 1.
		adapter.showInstl(manager.activityReference);
		adapter.showInstl(manager.activityReference);
		assertFalse(adapter.pendingShow);
		assertEquals(1, adapter.impressionReporter.impressions);
	}
}
