/*
 * Robolectric tests of XListView with three rows and both pull refresh and load more turned on. A
 * listener counts the onRefresh and onLoadMore calls that drags and footer taps cause.
 */
package com.welnedor.umanner.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.welnedor.umanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
	XListView list;
	int refreshes, loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		list = new XListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(true);
		list.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				refreshes++;
			}

			public void onLoadMore() {
				loads++;
			}
		});
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Every event shares time 0 and x 100; only y changes between calls.
	 */
	private void touch(int action, int y) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
	}

	@Test
	public void pullingTheHeaderDownPastItsHeightRefreshes() {
		touch(MotionEvent.ACTION_DOWN, 10);
		for (int y = 30; y <= 90; y += 20) {
			touch(MotionEvent.ACTION_MOVE, y);
		}
		touch(MotionEvent.ACTION_UP, 90);
		assertEquals(0, refreshes); // 80px of travel pull the header 44px: not past its 60dp

		touch(MotionEvent.ACTION_DOWN, 10);
		// 240 px of travel, three times the first pull, takes the header past its height, so
		// lifting refreshes once.
		for (int y = 30; y <= 250; y += 20) {
			touch(MotionEvent.ACTION_MOVE, y);
		}
		touch(MotionEvent.ACTION_UP, 250);
		assertEquals(1, refreshes);
	}

	@Test
	public void tappingTheFooterLoadsMoreOnceUntilStopped() {
		list.findViewById(R.id.xlistview_footer_content).performClick();
		// A second tap while loading does not call onLoadMore again.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		assertEquals(1, loads);
		// stopLoadMore ends the load, so the next tap starts another one and the count reaches 2.
		list.stopLoadMore();
		list.findViewById(R.id.xlistview_footer_content).performClick();
		assertEquals(2, loads);
	}
}
