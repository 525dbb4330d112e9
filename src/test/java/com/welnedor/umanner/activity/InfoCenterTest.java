/*
 * Tests the user centre reached from Home's user button after device.logIn. The tests cover the
 * name, the round avatar downloaded from the server, the threads list with paging and
 * pull-to-refresh, and the replies and favourites tabs. They also remove favourites and log out.
 * openAs stores the centre activity, and openRow opens a row and returns to that same instance.
 * list and rows read each tab's XListView through its HeaderViewListAdapter.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;

import cn.com.brisarex.data.CookieData;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.R;
import com.welnedor.umanner.fragment.ActivityHome;
import com.welnedor.umanner.view.XListView;

import java.io.FileInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures drawn as on a device
public class InfoCenterTest {
	@Rule public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();
	/**
	 * Set by openAs. openRow and the favourites test compare device.top() to it to know they are
	 * back.
	 */
	private ActivityInfoCenter center;

	private void openAs(String name, String password) {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		device.logIn(name, password);
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityInfoCenter);
		center = (ActivityInfoCenter) device.top();
	}

	/** The list on a tab of the user centre, once its first page has come. */
	private XListView list(int tab, int id) {
		// pageViews is indexed by tab, and the list is returned only once its first page has rows.
		XListView list = (XListView) center.pageViews.get(tab).findViewById(id);
		device.until(() -> rows(list) > 0);
		return list;
	}

	private static int rows(XListView list) {
		// XListView wraps its adapter to add header and footer rows, so only the inner count gives
		// the data rows.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private void openRow(XListView list, int row, Class<?> screen) {
		list.performItemClick(null, row + 1, row + 1); // the pull header is position 0
		device.until(() -> screen.isInstance(device.top()));
		device.act("back");
		device.until(() -> device.top() == center);
	}

	@Test
	public void showsTheUserAndWhatTheyDid() throws Exception {
		openAs("小编", "editor123");
		assertEquals("小编", ((android.widget.TextView) device.find("info_top_name")).getText().toString());
		// The expected colour is read from the same file the server sends, at pixel (8, 8).
		int served = BitmapFactory.decodeStream(new FileInputStream("stubs/forum-server/files/data/avatar/1.png")).getPixel(8, 8);
		device.until(() -> RegisterTest.middle(center.avatarImage) == served); // downloaded
		Bitmap avatar = ((BitmapDrawable) center.avatarImage.getDrawable()).getBitmap();
		// An alpha of 0 in the corner pixel shows the avatar was drawn round.
		assertEquals(0, avatar.getPixel(0, 0) >>> 24); // round: the corner is clear

		XListView threads = list(0, R.id.listView);
		assertEquals(10, rows(threads));
		// Selecting past the last row brings the footer into view so its button can be found.
		threads.setSelection(rows(threads) + 1);
		device.until(() -> threads.findViewById(R.id.xlistview_footer_content) != null);
		threads.findViewById(R.id.xlistview_footer_content).performClick(); // next page
		// The second page is appended to the first, giving 10 + 10 = 20 rows.
		device.until(() -> rows(threads) == 20);
		threads.setSelection(0);
		device.run(100);
		// A pull from y 10 to y 250 in 20-pixel steps, 240 pixels in all, refreshes the list back
		// to its first page of 10.
		threads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 250; y += 20) {
			threads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		threads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 250, 0)); // pull to refresh
		device.until(() -> rows(threads) == 10);
		openRow(threads, 0, ActivityPostDetails.class);

		device.act("click:info_bottom_tab3_relativelayout");
		// The third bottom tab is pager item 2.
		device.until(() -> center.viewPager.getCurrentItem() == 2);
		XListView replies = list(2, R.id.listView_post);
		assertEquals(6, rows(replies));
		openRow(replies, 0, ActivityPostDetails.class);
		// Swiping to page 1 must also move the tab marker, shown by the favourites icon taking
		// info_line_select.
		device.act("page:viewpager=1"); // swipe
		device.until(() -> shadowOf(center.collectIcon.getDrawable()).getCreatedFromResId() == R.drawable.info_line_select);
	}

	@Test
	public void opensTheFavourites() {
		openAs("gamer", "gamer123");
		device.act("click:info_bottom_tab2_relativelayout");
		XListView favourites = list(1, R.id.listView);
		// gamer has two favourites: a thread, then an article.
		assertEquals(2, rows(favourites));
		openRow(favourites, 0, ActivityPostDetails.class); // a thread
		openRow(favourites, 1, ActivitySuiYueDetails.class); // an article
	}

	@Test
	public void favouritesTakenOffAreGoneOnRefresh() {
		openAs("gamer", "gamer123");
		device.act("click:info_bottom_tab2_relativelayout");
		XListView favourites = list(1, R.id.listView);
		// Threads and articles use different favourite buttons, indexed by row.
		String[] collect = { "collect_button", "ivCollect" }; // a thread's, an article's
		for (int row = 0; row < 2; row++) {
			favourites.performItemClick(null, row + 1, row + 1);
			device.until(() -> device.top() != center);
			// This gives the detail screen time to load before its button is tapped.
			device.run(300);
			// Counting toasts first makes the wait need a new toast, not the previous row's
			// identical one.
			int toasts = ShadowToast.shownToastCount();
			device.act("click:" + collect[row]);
			device.until(() -> ShadowToast.shownToastCount() > toasts && "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
			device.act("back");
			device.until(() -> device.top() == center);
		}
		device.act("drag:listView=250"); // pull to refresh
		// After the refresh, the two favourites removed above are gone.
		device.until(() -> rows(favourites) == 0);
	}

	@Test
	public void logsOut() {
		openAs("gamer", "gamer123");
		device.act("click:info_top_logout");
		device.until(() -> device.top() instanceof ActivityHome);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		// Logging out leaves the user id and the stored SID as empty strings.
		assertEquals("", LoginTest.user().getLoginUserId());
		assertEquals("", CookieData.getPreference(center, CookieData.SID));
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityLogin);
	}
}
