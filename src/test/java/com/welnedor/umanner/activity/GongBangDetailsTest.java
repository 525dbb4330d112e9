/*
 * Tests the game detail screen, opened from the game-ranking tab after sorting by rating. The
 * tests check the intro web page and screenshots, tab switching between intro and ratings, ding
 * and cai, and rating with the two wheels. Rating requires a login and a written reason.
 * Re-opening the game must show a score averaged over all its ratings.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.TextView;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.R;
import com.welnedor.umanner.fragment.ActivityHome;

import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The game detail screen, opened from the game-ranking tab, against the forum stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GongBangDetailsTest {
	@Rule public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	@Before
	public void startHome() {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		device.act("click:tab_gongbang");
		device.until(() -> device.texts().contains("幽灵庄园"));
		// Running the clock lets the tab's page finish settling before a test starts tapping.
		device.run(1000);
	}

	/** Sorts by rating, so that 星海远征 (tid 24, rated 8.5 and 9.0) comes first, and opens it. */
	private ActivityGongBangDetails openFirstRated() {
		device.act("click:title_rate_sort_layout");
		// 8.8 is the mean of 8.5 and 9.0, which is 8.75, shown with one decimal.
		device.until(() -> device.texts().contains("8.8 | 星海远征"));
		// Position 1 is the first game, since position 0 of an XListView is its pull header.
		device.act("item:xlistview=1");
		device.until(() -> device.top() instanceof ActivityGongBangDetails && device.texts().contains("分级:16+"));
		return (ActivityGongBangDetails) device.top();
	}

	private String text(int id) {
		return ((TextView) device.top().findViewById(id)).getText().toString();
	}

	@Test
	public void aTapOpensTheGameWithItsIntroAndRatingLog() {
		ActivityGongBangDetails details = openFirstRated();
		// The visible texts are joined with " | ". 15 and 2 are the ding and cai counts that the
		// next test moves to 16 and 3.
		assertTrue(device.texts(), device.texts().contains("8.8 | 星海远征 | 分级:16+ | 我要评分 | 15 | 2 | 1"));
		WebView web = (WebView) details.findViewById(R.id.details_intro_webview);
		// The intro loads asynchronously, so the test waits until loadDataWithBaseURL has been
		// called.
		device.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("探索浩瀚宇宙的太空冒险游戏"));
		assertEquals(2, ((Gallery) details.findViewById(R.id.details_intro_screenshot_gallery)).getAdapter().getCount());

		device.act("click:gameda_wzpf_ll");
		// Each rating shows as score, user, then reason, newest first.
		device.until(() -> device.texts().contains("9.0 | 茶客 | 联机好玩 | 8.5 | gamer | 画面很棒"));
		assertEquals(1, ((ViewPager) details.findViewById(R.id.gameda_viewpager)).getCurrentItem());
		// The selected tab's title takes this colour; it is checked after each switch.
		int on = details.getResources().getColor(R.color.post_title_font_color);
		assertEquals(on, ((TextView) details.findViewById(R.id.gameda_wzpf)).getCurrentTextColor());
		device.act("click:gameda_wzjj_ll");
		device.until(() -> ((ViewPager) details.findViewById(R.id.gameda_viewpager)).getCurrentItem() == 0);
		assertEquals(on, ((TextView) details.findViewById(R.id.gameda_wzjj)).getCurrentTextColor());
	}

	@Test
	public void dingAndCaiShowTheNewCounts() {
		device.logIn("gamer", "gamer123");
		openFirstRated();
		device.act("click:gdfun_ding");
		device.until(() -> text(R.id.gdfun_ding_count).equals("16"));
		device.act("click:gdfun_cai");
		device.until(() -> text(R.id.gdfun_cai_count).equals("3"));
	}

	/** Turns both wheels of the rating popup up by a few items; the score they show. */
	private String pickScore() {
		// Negative drags turn each wheel up by several items.
		device.act("drag:numberWheel=-100");
		device.act("drag:decimalWheel=-60");
		device.run(1000);
		ActivityGongBangDetails details = (ActivityGongBangDetails) device.top();
		// The score is built from the selected positions, so it assumes item n of each wheel shows
		// n.
		int number = details.numberWheel.getSelectedItemPosition(), decimal = details.decimalWheel.getSelectedItemPosition();
		// Both positions above zero rule out 0.0 and prove the drags moved the wheels.
		assertTrue(number > 0 && decimal > 0);
		return number + "." + decimal;
	}

	@Test
	public void theWheelsRateTheGameOnceLoggedIn() {
		openFirstRated();
		device.act("click:gameda_goscore");
		device.until(() -> device.top() instanceof ActivityLogin);
		device.act("type:loginpage_accountEdit=gamer");
		device.act("type:loginpage_passwordEdit=gamer123");
		device.act("click:loginpage_loginBtn");
		// After logging in, the app returns to the game, not to Home.
		device.until(() -> device.top() instanceof ActivityGongBangDetails);
		device.act("click:gameda_wzpf_ll");
		device.act("click:gameda_goscore");
		device.until(() -> device.texts().contains("您的评分"));

		// no reason: the app says so and sends nothing
		pickScore();
		device.act("click:rate_popup_publish");
		// No progress dialog means no request was sent.
		assertFalse(((ActivityGongBangDetails) device.top()).mProgressDialog.isShowing());
		device.run(500);
		assertTrue(ShadowToast.showedToast("请输入评分理由"));

		device.act("click:gameda_goscore");
		device.until(() -> device.texts().contains("您的评分"));
		String score = pickScore();
		device.act("type:rate_popup_text=很好玩");
		device.act("click:rate_popup_publish");
		// The new rating is listed first, ahead of the existing 9.0 by 茶客.
		device.until(() -> device.texts().contains(score + " | gamer | 很好玩 | 9.0 | 茶客"));

		// the game's score, opened again, takes the new rating in
		device.act("back");
		device.until(() -> device.top() instanceof ActivityHome);
		device.act("item:xlistview=1");
		device.until(() -> device.top() instanceof ActivityGongBangDetails && device.texts().contains("分级:16+"));
		// Example: a pick of 3.2 gives (8.5 + 9.0 + 3.2) / 3 = 6.9. Locale.ROOT keeps the decimal
		// point a dot.
		assertEquals(String.format(Locale.ROOT, "%.1f", (8.5 + 9.0 + Double.parseDouble(score)) / 3), text(R.id.gameda_title));
		// This confirms the title changed. A pick that averages back to 8.8, such as 8.9, would
		// not show the update.
		assertFalse(text(R.id.gameda_title).equals("8.8"));
	}
}
