/*
 * Gives a WheelView eleven items "0" to "10" and drags it up slowly by 3.3 item heights. It then
 * checks that it settles on item 3, tells the listener, and stops scrolled by exactly three item
 * heights.
 */
package com.welnedor.umanner.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	/**
	 * A field, because the anonymous listener cannot assign a local. The -1 start shows when no
	 * selection was reported.
	 */
	int reported = -1;

	@Test
	public void aDragSelectsAndReportsTheItemThatSettlesInTheMiddle() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		WheelView wheel = new WheelView(activity, null);
		wheel.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" }));
		wheel.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
			public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
				reported = position;
			}

			public void onNothingSelected(TosAdapterView<?> parent) {
			}
		});
		activity.setContentView(wheel);
		shadowOf(Looper.getMainLooper()).idle();
		// Read after layout; the drag is measured in item heights, so the test does not depend on
		// the row size.
		int itemHeight = wheel.getChildAt(0).getHeight();

		// Up by 3.3 items, slowly, then held still before lifting: no fling.
		int y = 400;
		long t = 0;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Each move goes a further 0.33 item heights, 100 ms apart. Integer division
			// truncates, so with a height of 48 the tenth move is at 400 - 158 = 242.
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, t += 100, MotionEvent.ACTION_MOVE, 50,
					y - itemHeight * 33 * i / 100, 0));
		}
		// A final move to the same spot 500 ms later leaves the lift with almost no speed, so no
		// fling starts.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, t += 500, MotionEvent.ACTION_MOVE, 50, y - itemHeight * 33 / 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, t += 500, MotionEvent.ACTION_UP, 50, y - itemHeight * 33 / 10, 0));
		// The wheel settles from 3.3 back to the nearest item, 3, during this second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals(3, wheel.getSelectedItemPosition());
		assertEquals(3, reported);
		assertEquals(3 * itemHeight, wheel.getScrollY());
	}
}
