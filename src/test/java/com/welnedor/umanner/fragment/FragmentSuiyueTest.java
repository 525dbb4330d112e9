/*
 * Drives the articles tab of the home screen. home() opens ActivityHome and waits for page 1 and
 * the banner, drag() builds a finger path from MotionEvents, and loadMore() scrolls to the footer
 * and taps it. The tests cover the banner's dots and tap-through, footer paging to 12 articles and
 * a pull back to 10, a category picked from the sliding menu, an article's details screen with
 * related articles and comments, and a tap on the banner title that must open nothing. home and
 * drag are public static and take the Device as a parameter.
 */
package com.welnedor.umanner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivitySuiYueDetails;
import com.welnedor.umanner.view.ChildViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The articles tab on Home: list, banner, paging and categories, against the forum stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSuiyueTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	/** Opens Home and waits for page 1 of catid 1 and the banner; returns the articles tab. */
	public static FragmentSuiyue home(final Device device) {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		// List and banner arrive separately, so both a list title and a banner title are awaited.
		device.until(() -> device.texts().contains("云游戏服务宣布扩大测试范围") && device.texts().contains("《星海远征》评测"));
		return ((ActivityHome) device.top()).fragmentSuiyue;
	}

	/** A finger from (x, y) through each point of path (alternately x, y), then up. */
	public static void drag(View view, float x, float y, float... path) {
		// Every event has down and event time 0. With an empty path this is just down and up at
		// (x, y), a tap. The banner test uses it that way.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 0; i < path.length; i += 2) {
			// x and y are overwritten by each point, so the up event falls on the last point of
			// the path. An odd-length path throws at path[i + 1].
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x = path[i], y = path[i + 1], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Scrolls the list to its footer and taps it. */
	static void loadMore(Device device, FragmentSuiyue tab) {
		// Scrolls one list height at a time, with a 20 ms wait so the last visible position
		// updates. The loop ends once the last position, the footer, is visible.
		while (tab.listView.getLastVisiblePosition() < tab.listView.getCount() - 1) {
			tab.listView.scrollListBy(tab.listView.getHeight());
			device.act("wait:20");
		}
		device.act("click:xlistview_footer_content");
	}

	@Test
	public void listAndBannerLoadTheBannerTurnsWithItsDotsAndATapOpensItsArticle() {
		FragmentSuiyue tab = home(device);
		assertEquals(10, tab.articleList.size());
		assertTrue(tab.tipView.isShown());
		// A click on tipView is expected to hide it.
		device.act("click:tipView");
		assertFalse(tab.tipView.isShown());
		ViewGroup dots = (ViewGroup) device.find("dot_container");
		ChildViewPager banner = (ChildViewPager) tab.listView.findViewById(R.id.viewpager);
		assertEquals(tab.listView.getWidth(), banner.getWidth());
		// Starting from item 300, a 4 s wait lets one automatic turn bring up the next banner
		// title.
		banner.setCurrentItem(300);
		device.act("wait:4000");
		device.until(() -> device.texts().contains("《星海远征》正式公布"));
		// After that turn the second dot uses dot_white and the first dot_gray.
		assertEquals(R.drawable.dot_white, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_gray, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		drag(banner, 100, 50);
		device.until(() -> device.top() instanceof ActivitySuiYueDetails && device.texts().contains("太空探索新作首次亮相"));
	}

	@Test
	public void theFooterAppendsTheNextPageUntilTheLastAndAPullReloadsPageOne() {
		final FragmentSuiyue tab = home(device);
		loadMore(device, tab);
		// 12 = 10 from page 1 + 2 from page 2.
		device.until(() -> tab.articleList.size() == 12);
		loadMore(device, tab);
		// The second footer tap only toasts. The count stays 12.
		device.until(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, tab.articleList.size());
		tab.listView.setSelection(0);
		device.act("wait:100");
		// The first move is 20 px, then 80 and 100 px steps, for a 300 px pull from y=300 to y=600
		// at the top, which must reload page 1's 10 articles.
		drag(tab.listView, 100, 300, 100, 320, 100, 400, 100, 500, 100, 600);
		device.until(() -> tab.articleList.size() == 10);
	}

	@Test
	public void aCategoryPickedInTheMenuReloadsTheList() {
		final FragmentSuiyue tab = home(device);
		ActivityHome home = (ActivityHome) device.top();
		// Starts 5 px from the left edge and moves right to x=160 to pull the sliding menu open.
		// The 1000 ms wait covers its animation.
		drag(home.slidingMenu, 5, 200, 40, 200, 100, 200, 160, 200);
		device.act("wait:1000");
		assertTrue(home.slidingMenu.isMenuShowing());
		device.act("item:menu_list=1");
		// The category's title must appear and page 1's banner title must be gone, showing the
		// list was replaced and not appended to.
		device.until(() -> device.texts().contains("《疾风赛道》评测") && !device.texts().contains("云游戏服务"));
		assertEquals(4, tab.articleList.size());
		device.act("wait:1000");
		assertFalse(home.slidingMenu.isMenuShowing());
	}

	@Test
	public void aListItemOpensItsArticleWithBodyCountsAvatarRelatedAndFirstComments() {
		final FragmentSuiyue tab = home(device);
		loadMore(device, tab);
		device.until(() -> tab.articleList.size() == 12);
		device.act("item:lvSuiyue=13");
		device.until(() -> device.top() instanceof ActivitySuiYueDetails && device.texts().contains("-云游戏服务宣布扩大测试范围"));
		ActivitySuiYueDetails details = (ActivitySuiYueDetails) device.top();
		assertTrue(device.texts().contains("| 《星海远征》正式公布，明年春季登陆主机 | 小编 | 太空探索新作首次亮相，支持四人联机。"));
		// The row texts are checked as joined by " | ", in on-screen order.
		assertTrue(device.texts().contains("| 12 | 1 | 12 | 新闻  小编  2014-06-01 08:00"));
		assertEquals("http://www.forum.example/portal.php?mod=view&aid=1", shadowOf(details.webView).getLastLoadedUrl());
		final ImageView avatar = (ImageView) device.find("ivAvatar");
		final ListView comments = (ListView) device.find("lvContent");
		// Comments and avatar load separately. The wait needs 12 adapter rows and an avatar no
		// longer created from R.drawable.user_photo.
		device.until(() -> comments.getAdapter().getCount() == 10 + 2
				&& shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.user_photo);
		device.act("click:llAbout0");
		// The related article opens as a different activity on top, recognised by its text.
		device.until(() -> device.top() != details && device.texts().contains("更多城市的玩家可以申请测试资格。"));
	}

	@Test
	public void aTapOnTheBannerTitleBelowThePicturesOpensNothing() {
		home(device);
		device.act("click:banner_title_text");
		// Nothing should change, so a fixed 500 ms run precedes the check that home is still on
		// top.
		device.run(500);
		assertTrue(device.top() instanceof ActivityHome);
	}
}
