/*
 * Opens home, switches to the third page and waits until it has scrolled in and its hot threads
 * have loaded. The tests then check the section names and hot-thread rows, and that tapping a hot
 * thread opens ActivityPostDetails.
 */
package com.welnedor.umanner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.activity.ActivityPostDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forum tab (后院) of Home: sections and hot threads from forum_list. */
@RunWith(RobolectricTestRunner.class)
public class HouyuanTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	private FragmentHouyuan openTab() {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		device.act("click:tab_houyuan");
		final ActivityHome home = (ActivityHome) device.top();
		// the page has scrolled in, and the hot threads are there
		device.until(() -> home.viewPager.getScrollX() == 2 * home.viewPager.getWidth() && device.texts().contains("大家最近在玩什么游戏？"));
		return home.fragmentHouyuan;
	}

	@Test
	public void theTabShowsTheSectionsAndTheHotThreads() {
		FragmentHouyuan tab = openTab();
		// Passing device.texts() as the message prints the whole screen text if the section names
		// are not found in this order.
		assertTrue(device.texts(), device.texts().contains(" | 茶话会 | 主机讨论 | 掌机天地 | 电脑游戏 | 手游交流 | 站务公告 | "));
		// the hot threads: most replies first
		assertEquals(5, tab.postAdapter.getCount());
		assertTrue(device.texts().contains("茶客 | 2014-06-01 07:46 | 大家最近在玩什么游戏？ | 最近游戏荒，大家推荐一下吧！ | 6 | 1 | 12"));
	}

	@Test
	public void aHotThreadOpensItsDetails() {
		openTab();
		device.act("item:xlistview=3");
		device.until(() -> device.top() instanceof ActivityPostDetails);
		device.until(() -> device.texts().contains("晒晒我的游戏收藏 | gamer | 2014-06-01 10:33"));
	}
}
