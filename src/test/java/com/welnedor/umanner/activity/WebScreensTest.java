/*
 * Checks that both web screens, ActivityWebView and WebViewActivity, load the tea section's page
 * with the session of the user who logged in. loadedPage() waits for the WebView's last loaded URL
 * and checks that the cookie CookieManager holds for it equals the stored SID preference. It then
 * fetches the same URL itself with that cookie, so the test can look at the page content the
 * WebView would get.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import cn.brisarex.parse.entity.TypeEntity;
import cn.com.brisarex.data.CookieData;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.fragment.ActivityHome;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();

	private final Device device = new Device();

	/** The page the screen loaded, as the stand-in serves it with the cookie the WebView holds for it. */
	private String loadedPage() throws Exception {
		final WebView web = (WebView) device.find("web_view");
		device.until(() -> shadowOf(web).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		String cookie = CookieManager.getInstance().getCookie(url);
		// The stored SID value ends in a semicolon that the CookieManager value lacks, hence
		// cookie + ";".
		assertEquals(CookieData.getPreference(device.top(), CookieData.SID), cookie + ";");
		URLConnection connection = new URL(url).openConnection();
		// The request carries the WebView's cookie, so the page reflects that session. The test
		// looks for the user's name in it.
		connection.setRequestProperty("Cookie", cookie);
		InputStream in = connection.getInputStream();
		// Decoded as UTF-8 so the Chinese thread title compares equal.
		String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		return page;
	}

	@Test
	public void eachForumScreenLoadsTheTeaSectionWithTheSessionOfTheLoggedInUser() throws Exception {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		device.logIn("gamer", "gamer123");
		// An empty TypeEntity is passed, and the same page is expected from both screens.
		ActivityWebView.actionLaunch(device.top(), new TypeEntity());
		device.until(() -> device.top() instanceof ActivityWebView);
		String page = loadedPage();
		assertTrue(page, page.contains("<p>gamer</p>") && page.contains("大家最近在玩什么游戏？"));

		// Back returns to the previous screen, which then launches the second web screen.
		device.act("back");
		WebViewActivity.actionLaunch(device.top(), new TypeEntity());
		device.until(() -> device.top() instanceof WebViewActivity);
		page = loadedPage();
		assertTrue(page, page.contains("<p>gamer</p>") && page.contains("大家最近在玩什么游戏？"));
	}
}
