/*
 * Checks the home screen's search. The tab selected before tapping the search icon decides which
 * kind of item is searched and which details screen a row opens. Every test starts from a loaded
 * home screen. search() types and submits a keyword, and backHome() presses back until home is on
 * top again. Further tests check that an empty result clears the earlier rows, that post results
 * page through the footer and reload from page 1 on a pull, and that a blank keyword only toasts
 * and leaves the list alone.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.fragment.ActivityHome;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();

	private final Device device = new Device();

	@Before
	public void openHome() {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		// Waiting for an article title means home's first load has finished before any tab is
		// clicked.
		device.until(() -> device.texts().contains("云游戏服务宣布扩大测试范围"));
	}

	/**
	 * shown is a text that must appear among the results. The wait on it means the list is filled
	 * before the activity is returned.
	 */
	private ActivitySearch search(String tab, String words, String shown) {
		device.act("click:" + tab);
		device.act("click:ic_home_search");
		device.until(() -> device.top() instanceof ActivitySearch);
		device.act("type:search_et=" + words);
		device.act("click:search_btn");
		device.until(() -> device.texts().contains(shown));
		return (ActivitySearch) device.top();
	}

	private void backHome() {
		// Back is pressed once per screen. Capturing top and waiting until another activity is on
		// top keeps a second back from landing on the same closing screen. The loop ends only when
		// ActivityHome is on top.
		while (!(device.top() instanceof ActivityHome)) {
			final Activity top = device.top();
			device.act("back");
			device.until(() -> device.top() != top);
		}
	}

	@Test
	public void eachTabSearchesItsOwnKindAndOpensWhatItFound() {
		search("tab_suiyue", "评测", "《像素农场》评测");
		assertFalse(device.texts().contains("《暗影之刃》前瞻"));
		// Position 1 opens the row that was found. The post check below confirms this by its
		// subject.
		device.act("item:listview=1");
		device.until(() -> device.top() instanceof ActivitySuiYueDetails);
		backHome();

		ActivitySearch games = search("tab_gongbang", "星海", "星海远征");
		// Exactly one game matches the keyword.
		assertEquals(1, games.dataList.size());
		device.act("item:listview=1");
		device.until(() -> device.top() instanceof ActivityGongBangDetails);
		backHome();

		search("tab_houyuan", "开黑", "周末开黑约起");
		device.act("item:listview=1");
		device.until(() -> device.top() instanceof ActivityPostDetails);
		assertEquals("周末开黑约起", ((GameEntity) device.top().getIntent().getSerializableExtra("GameEntity")).getSubject());
	}

	/** A search that finds nothing, after one that found something, leaves none of the earlier rows. */
	private void searchNothing(ActivitySearch search, String shownBefore) {
		device.act("type:search_et=没有这个词");
		device.act("click:search_btn");
		// An empty result puts no text on screen to wait for, so the wait is on the progress
		// dialog closing instead.
		device.until(() -> !search.mProgressDialog.isShowing());
		assertFalse(device.texts().contains(shownBefore));
	}

	@Test
	public void anArticleSearchThatFindsNothingEmptiesTheList() {
		searchNothing(search("tab_suiyue", "评测", "《像素农场》评测"), "《像素农场》评测");
	}

	@Test
	public void aPostSearchThatFindsNothingEmptiesTheList() {
		searchNothing(search("tab_houyuan", "开黑", "周末开黑约起"), "周末开黑约起");
	}

	@Test
	public void postResultsPageOnRefreshFromTheFirstAndAnEmptySearchOnlyAsks() {
		ActivitySearch posts = search("tab_houyuan", "游戏", "熬夜打游戏的后果");
		// A full first page is 10 rows.
		assertEquals(10, posts.dataList.size());
		// Selecting position 10 brings the footer after the ten rows into view. run(200) lets
		// layout happen before the footer is clicked.
		posts.listView.setSelection(10);
		device.run(200);
		device.act("click:xlistview_footer_content");
		device.until(() -> posts.dataList.size() > 10);
		assertEquals("大家最近在玩什么游戏？", ((GameEntity) posts.dataList.get(posts.dataList.size() - 1)).getSubject());

		posts.listView.setSelection(0);
		device.run(200);
		// A finger goes down at y=10 and moves in 20 px steps to y=250: a 240 px pull at the top.
		// The list must fall back to the 10 rows of page 1.
		for (int y = 10; y <= 250; y += 20) {
			posts.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		posts.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 250, 0));
		device.until(() -> posts.dataList.size() == 10);

		// A keyword of one space counts as empty. Nothing in the list changes to wait on, so a
		// fixed 300 ms run precedes the checks that the toast shows and the 10 rows stay.
		device.act("type:search_et= ");
		device.act("click:search_btn");
		device.run(300);
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(10, posts.dataList.size());
	}
}
