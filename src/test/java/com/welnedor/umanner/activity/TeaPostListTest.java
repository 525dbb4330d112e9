/*
 * Opens a forum section's thread list from the home screen's forum tab, optionally after logging
 * in, and checks paging and posting against the server rule. The paging test expects 15 threads
 * and then 17 through the list footer, a last-page toast on the next tap, a reload to 15 on a pull
 * at the top, and a thread that opens with tid 17. The posting test sends a new thread and expects
 * it first in the list with the section's post count raised by one.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.R;
import com.welnedor.umanner.fragment.ActivityHome;
import com.welnedor.umanner.view.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A forum section's thread list (forum_display) and a new thread (forum_newthread). */
@RunWith(RobolectricTestRunner.class)
public class TeaPostListTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	/** Home (logged in as gamer, or not), the forum tab, the first section's icon. */
	private ActivityTeaPostList openSection(boolean logIn) {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		if (logIn) {
			// Logging in happens before the tab is opened, so the section is listed for the
			// logged-in user.
			device.logIn("gamer", "gamer123");
		}
		device.act("click:tab_houyuan");
		device.until(() -> device.texts().contains("茶话会"));
		device.act("click:first_icon");
		// Both conditions are required: the activity alone can be on top before its first page has
		// arrived.
		device.until(() -> device.top() instanceof ActivityTeaPostList && device.texts().contains("熬夜打游戏的后果"));
		return (ActivityTeaPostList) device.top();
	}

	@Test
	public void aSectionListsItsThreadsPageByPage() {
		final ActivityTeaPostList list = openSection(false);
		// Passing device.texts() as the message makes a failure print everything on screen. The
		// expected string is the row's texts in order, joined by " | ".
		assertTrue(device.texts(), device.texts().contains(" | 茶话会 | 帖子数：17 | gamer | 2014-06-03 04:13 | 熬夜打游戏的后果 | "));
		assertEquals(15, list.adapter.getCount());
		// scrolled to the end, a tap on the footer loads the next page
		final XListView view = (XListView) list.findViewById(R.id.type_game_list);
		// Selecting near the end brings the footer into view. run(200) lets the list lay out
		// before the footer is clicked.
		view.setSelection(view.getCount() - 2);
		device.run(200);
		device.act("click:xlistview_footer_content");
		// 17 = 15 + 2, which matches the section's post count of 17, so the next footer tap can
		// only report the last page.
		device.until(() -> list.adapter.getCount() == 17);
		view.setSelection(view.getCount() - 2);
		device.run(200);
		device.act("click:xlistview_footer_content");
		device.until(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
		// pulled down at the top, the list is page 1 again
		view.setSelection(0);
		device.run(200);
		// Down at y=10, then moves every 20 px from 30 to 250, then up: a 240 px pull from the top
		// that must bring the list back to page 1's 15 threads.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 250; y += 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 250, 0));
		device.until(() -> list.adapter.getCount() == 15);
		device.act("item:type_game_list=2");
		device.until(() -> device.top() instanceof ActivityPostDetails);
		assertEquals("17", ((ActivityPostDetails) device.top()).postEntity.getTid());
	}

	@Test
	public void aNewThreadShowsFirstInItsSection() {
		final ActivityTeaPostList list = openSection(true);
		device.act("click:share_button");
		device.until(() -> device.top() instanceof ActivitySendPost);
		device.act("type:subject_et=周末一起联机");
		device.act("type:message_et=晚上八点见");
		device.act("click:send_btn");
		// Returning to the list and the reload are separate events, so the wait needs both the
		// list on top and the new subject at position 0.
		device.until(() -> device.top() == list && "周末一起联机".equals(((GameEntity) list.adapter.getItem(0)).getSubject()));
		// The count shown rises from 17 to 18 with the new thread.
		assertTrue(device.texts(), device.texts().contains("帖子数：18 | gamer"));
		assertEquals("晚上八点见", ((GameEntity) list.adapter.getItem(0)).getSummary());
	}
}
