/*
 * Drives the game-ranking tab of the home screen on a fixed 360x640 dp screen, so the drag
 * distances in the paging tests act on a known list size. Each test opens the tab and waits for
 * page 1. games() reads the subjects of the list's GameEntity rows, and show() performs a step and
 * waits until the list starts with a given subject. The tests cover the video and mobile tabs, the
 * rating and date sorts, the type dialog, and how footer paging and pull-to-refresh interact with
 * tab, filter and sort changes.
 */
package com.welnedor.umanner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The game-ranking tab of the home screen against the forum stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GongbangTest {
	@Rule public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	@Before
	public void openTab() {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		device.act("click:tab_gongbang");
		device.until(() -> device.texts().contains("幽灵庄园"));
		// A second of running after page 1 lets the list settle before the drags and clicks that
		// follow.
		device.run(1000);
	}

	/** The subjects the list shows, top down. */
	private List<String> games() {
		ListView list = (ListView) device.find("xlistview");
		List<String> games = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Positions whose item is not a GameEntity, such as header or footer rows, are
			// skipped. The list holds only games, in display order.
			if (list.getItemAtPosition(i) instanceof GameEntity) {
				games.add(((GameEntity) list.getItemAtPosition(i)).getSubject());
			}
		}
		return games;
	}

	/** Clicks and waits until the list starts with first. */
	private void show(String step, String first) {
		device.act(step);
		// games() is rebuilt on each check. The emptiness test comes first so get(0) never fails
		// while the list is reloading.
		device.until(() -> !games().isEmpty() && games().get(0).equals(first));
	}

	@Test
	public void theVideoTabListsFid36AndTheMobileTabFid2() {
		// Page 1 holds 10 games.
		assertEquals(10, games().size());
		// rank, title, options[2] (the release date) and score of the rows
		assertTrue(device.texts(), device.texts().contains("4 | 0 | 机甲风暴 | 2014-10-10"));
		show("click:tab_gongbang_mobile", "消除大作战");
		assertEquals(Arrays.asList("消除大作战", "三国谋略", "跳跃小精灵", "口袋英雄"), games());
		assertTrue(device.texts().contains("7.0 | 口袋英雄"));
	}

	@Test
	public void ratingAndDateSortsReorderBothTabs() {
		show("click:title_rate_sort_layout", "星海远征");
		// Sorting by rating puts these three first.
		assertEquals(Arrays.asList("星海远征", "古城迷踪", "疾风赛道"), games().subList(0, 3));
		// The date sort brings back the first game of the default page 1.
		show("click:title_date_sort_layout", "幽灵庄园");
		show("click:tab_gongbang_mobile", "消除大作战");
		show("click:title_rate_sort_layout", "口袋英雄");
		show("click:title_date_sort_layout", "消除大作战");
	}

	@Test
	public void theTypeDialogFiltersTheVideoList() {
		device.act("click:title_game_type_layout");
		device.until(() -> device.texts().contains("PS4"));
		show("click:PS4", "星海远征");
		assertEquals(Arrays.asList("星海远征", "机甲风暴", "暗影之刃"), games());
	}

	@Test
	public void theFooterAppendsTheNextPageAndAPullReloadsPageOne() {
		// a pull at the top refreshes and is no tap on the first game
		device.act("drag:xlistview=600");
		device.run(1000);
		assertTrue(device.top() instanceof ActivityHome);
		// up to the footer and past it: page 2 (2 games) is appended
		device.act("drag:xlistview=-3000");
		device.until(() -> games().size() == 12);
		// The 12th game, index 11, is the last one on page 2.
		assertEquals("星海远征", games().get(11));
		// back down past the top: page 1 again, and the footer goes on with page 2
		device.act("drag:xlistview=3000");
		device.until(() -> games().size() == 10);
		// After the pull, the footer appends page 2 again, reaching 12 and not 14, so paging
		// restarted after page 1.
		device.act("drag:xlistview=-3000");
		device.until(() -> games().size() == 12);
	}

	@Test
	public void afterLoadingMoreTheMobileTabAndTheFilterStartAtPageOne() {
		device.act("drag:xlistview=-3000");
		device.until(() -> games().size() == 12);
		show("click:tab_gongbang_mobile", "消除大作战");
		// The mobile tab loads its own 4 games, not the 12 built up on the video tab.
		assertEquals(4, games().size());
		show("click:tab_gongbang_video", "幽灵庄园");
		device.act("click:title_game_type_layout");
		device.until(() -> device.texts().contains("PS4"));
		show("click:PS4", "星海远征");
		// The PS4 filter shows 3 games, so it also starts over from page 1 and does not keep the
		// pages loaded before.
		assertEquals(3, games().size());
	}

	@Test
	public void aSortPickedAgainAndAPullLoadMoreFromPageTwo() {
		show("click:title_rate_sort_layout", "星海远征");
		device.act("drag:xlistview=-3000");
		device.until(() -> games().size() == 12);
		// Picking the same sort again reloads page 1 of 10 games.
		device.act("click:title_rate_sort_layout");
		device.until(() -> games().size() == 10);
		device.act("drag:xlistview=-3000");
		device.until(() -> games().size() == 12);
		// a pull reloads the unsorted list, and the footer goes on with its page 2
		device.act("drag:xlistview=3000");
		device.until(() -> games().size() == 10);
		device.act("drag:xlistview=-3000");
		device.until(() -> games().size() == 12);
		// The game at index 11 matches the unsorted paging test, which ties this page 2 to the
		// unsorted order after the pull.
		assertEquals("星海远征", games().get(11));
	}
}
