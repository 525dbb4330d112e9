/*
 * Puts a SlidingMenu over a plain activity's content view, with a 200 px behind width and margin
 * touch mode. It drags from near the left edge, checks the menu is open with the content shifted
 * by 200, then closes it with showContent and checks the content is back at 0.
 */
package com.welnedor.umanner.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

	@Test
	public void aDragFromTheLeftEdgeOpensTheMenuAndShowContentClosesIt() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		View content = new View(activity);
		activity.setContentView(content);
		SlidingMenu menu = new SlidingMenu(activity);
		// In margin mode the drag has to start at the edge, which is why the touch-down is at x 5.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(android.R.layout.simple_list_item_1);
		menu.setBehindWidth(200);
		// Runs the pending layout so the menu has a size before any touch arrives.
		shadowOf(Looper.getMainLooper()).idle();

		// The drag covers 155 px, short of the 200 px width. The menu still ends fully open, so
		// releasing settles it the rest of the way.
		int[] x = { 5, 40, 100, 160 };
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x[0], 100, 0));
		for (int i = 1; i < x.length; i++) {
			menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x[i], 100, 0));
		}
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160, 100, 0));
		// One second of looper time lets the settling scroll finish before positions are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(menu.isMenuShowing());
		int[] location = new int[2];
		content.getLocationInWindow(location);
		// The content is shifted by exactly the behind width set above.
		assertEquals(200, location[0]);

		menu.showContent();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(menu.isMenuShowing());
		content.getLocationInWindow(location);
		assertEquals(0, location[0]);
	}
}
