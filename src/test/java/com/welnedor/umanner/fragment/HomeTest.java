/*
 * Robolectric tests of the home screen, run against the forum server rule. Each test starts
 * ActivityHome through device, waits for a known headline, then works the tabs, the sliding menu,
 * the header buttons or the back key. Results are checked on the activity's own fields. JUnit sets
 * up the @Rule before @Before openHome runs, so the server is answering by the time the activity
 * starts.
 */
package com.welnedor.umanner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.activity.ActivityLogin;
import com.welnedor.umanner.activity.ActivitySearch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();

	private final Device device = new Device();
	private ActivityHome home;

	@Before
	public void openHome() {
		home = (ActivityHome) device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		// Waiting for this headline means the first article list has loaded before any test acts.
		// The category test later relies on this same headline going away.
		device.until(() -> device.texts().contains("云游戏服务宣布扩大测试范围"));
	}

	@Test
	public void tabsSwitchPagesByTapAndBySwipeWithTheHighlightFollowing() {
		device.act("click:tab_gongbang");
		// Lets the pager's scroll play out, so the checks see the settled page and highlight.
		device.run(300);
		assertEquals(1, home.viewPager.getCurrentItem());
		assertTrue(home.gongbangTab.isSelected());
		assertEquals(View.VISIBLE, home.gongbangIconSelected.getVisibility());
		assertEquals(View.GONE, home.suiyueIconSelected.getVisibility());

		// This swipes the pager to index 2 rather than tapping a tab, so it checks that the tab
		// highlight follows a page change too.
		device.act("page:viewpager=2");
		device.run(300);
		assertTrue(home.houyuanTab.isSelected());
		assertFalse(home.gongbangTab.isSelected());
		assertEquals(View.VISIBLE, home.houyuanIconSelected.getVisibility());
		assertEquals(home.getResources().getColor(com.welnedor.umanner.R.color.main_tab_on), home.houyuanLabel.getCurrentTextColor());
	}

	@Test
	public void aCategoryPickedInTheSlidingMenuReloadsTheArticles() {
		ListView menu = (ListView) home.slidingMenu.findViewById(com.welnedor.umanner.R.id.menu_list);
		assertEquals(9, menu.getCount());
		// Picks the third row (position 2). Its articles replace the first list, which the next
		// two lines check.
		menu.performItemClick(menu.getChildAt(2), 2, 2);
		device.until(() -> device.texts().contains("《暗影之刃》前瞻"));
		assertFalse(device.texts().contains("云游戏服务宣布扩大测试范围"));
	}

	@Test
	public void theUserButtonOpensLoginWhenNobodyIsLoggedIn() {
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityLogin);
	}

	@Test
	public void theSearchButtonOpensSearchOnTheCurrentTab() {
		device.act("click:tab_houyuan");
		device.act("click:ic_home_search");
		device.until(() -> device.top() instanceof ActivitySearch);
		// The houyuan tab is pager page 2, yet the search intent carries 3. So the index extra is
		// not the pager position.
		assertEquals(3, device.top().getIntent().getIntExtra("index", 0));
	}

	@Test
	public void backTwiceExits() {
		device.act("back");
		device.run(100);
		// After one back press the activity is still alive 100 ms later; only the second press
		// finishes it.
		assertFalse(home.isFinishing());
		device.act("back");
		assertTrue(home.isFinishing());
	}
}
