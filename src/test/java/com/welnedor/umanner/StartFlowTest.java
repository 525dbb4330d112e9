/*
 * Walks the app's first screens through Device with printing off. On a first run, the welcome
 * screen moves on to the guide and sets the guide flag in UserData to 1. Once the flag is 1, it
 * goes straight to home. The guide's pager updates its dots, and its finish button leads home.
 */
package com.welnedor.umanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.brisarex.parse.data.UserData;

import com.welnedor.umanner.activity.ActivityGuideMap;
import com.welnedor.umanner.fragment.ActivityHome;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();

	@Test
	public void welcomeShowsVersionAndTipThenTheGuideOnAVersionsFirstRun() {
		device.launch();
		// The checks run right after launch, before any time has passed, so the welcome screen is
		// still on top.
		assertTrue(device.top() instanceof ActivityWelcome);
		assertEquals("版本号:1.0", ((TextView) device.find("tv_start_version")).getText().toString());
		String tip = ((TextView) device.find("tv_start_tip")).getText().toString();
		assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.welcome_tip)).contains(tip));
		// Time passes only inside until, so this is where the welcome screen gets to move on.
		device.until(() -> device.top() instanceof ActivityGuideMap);
		assertEquals(1, UserData.getInstance(app).getGuide());
	}

	@Test
	public void welcomeOpensHomeOnceTheGuideWasSeen() {
		// Set before launch, so the flag is already 1 when the welcome screen starts.
		UserData.getInstance(app).setGuide(1);
		device.launch();
		device.until(() -> device.top() instanceof ActivityHome);
	}

	@Test
	public void theGuidesPagesSwipeWithTheirDotsAndEnterOpensHome() {
		device.start(new android.content.Intent(app, ActivityGuideMap.class));
		device.act("page:guidemap_viewpager=2");
		device.run(300);
		android.view.ViewGroup dots = (android.view.ViewGroup) device.find("guide_indicator");
		// After the page change and the run(300), dot 2 must use dot_tiled and dot 0 dot_blank.
		assertEquals(R.drawable.dot_tiled, Shadows.shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_blank, Shadows.shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(2, ((ViewPager) device.find("guidemap_viewpager")).getCurrentItem());
		device.act("click:guidemap_finish");
		device.until(() -> device.top() instanceof ActivityHome);
	}
}
