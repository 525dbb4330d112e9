/*
 * Tests a forum thread opened from the forum tab, either logged out or as gamer. The tests cover
 * the header, replies with smileys and paging, ding and cai, favourites, and replying. A favourite
 * on an ended session first logs in again. openThread returns the details activity once its reply
 * adapter has rows, and tests read that adapter directly. The helpers find and favouriteTitles
 * search the view tree for a reply's text and for the favourites tab's titles.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brisarex.parse.entity.ArticleEntity;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.R;
import com.welnedor.umanner.fragment.ActivityHome;
import com.welnedor.umanner.util.AnimatedImageSpan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A thread (forum_viewthread): header, replies, ding/cai, favourite, reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PostDetailsTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	/** Home (logged in as gamer, or not), the forum tab, the hot thread at that list position. */
	private ActivityPostDetails openThread(boolean logIn, int position) {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		if (logIn) {
			device.logIn("gamer", "gamer123");
		}
		device.act("click:tab_houyuan");
		// The wait on a known thread title makes sure the hot list has loaded before a row is
		// tapped.
		device.until(() -> device.texts().contains("晒晒我的游戏收藏"));
		device.run(500); // the page has scrolled in
		// Position 2 opens 大家最近在玩什么游戏, and position 3 opens 晒晒我的游戏收藏, the thread later looked for
		// among the favourites.
		device.act("item:xlistview=" + position);
		device.until(() -> device.top() instanceof ActivityPostDetails);
		final ActivityPostDetails details = (ActivityPostDetails) device.top();
		device.until(() -> details.commentAdapter.getCount() > 0);
		return details;
	}

	@Test
	public void aThreadShowsItsHeaderAndItsRepliesWithSmileys() {
		ActivityPostDetails details = openThread(false, 2);
		// The joined texts are an empty label, then the title, author and post time.
		assertTrue(device.texts(), device.texts().contains(" | 大家最近在玩什么游戏？ | 茶客 | 2014-06-01 07:46"));
		WebView message = (WebView) details.findViewById(R.id.details_webview);
		assertEquals("<p>最近游戏荒，大家推荐一下吧！</p>", shadowOf(message).getLastLoadDataWithBaseURL().data);
		// the message WebView and one attachment image, however often the header was bound
		ViewGroup attachments = (ViewGroup) details.findViewById(R.id.web_container);
		assertEquals(2, attachments.getChildCount());
		assertTrue(attachments.getChildAt(1) instanceof ImageView);
		assertEquals("-熬夜打游戏的后果", ((TextView) details.findViewById(R.id.related_item_one)).getText().toString());
		// the first page holds 10 of the 12 replies; scrolled to its end, the next page follows
		ListView list = (ListView) details.findViewById(R.id.post_body_expandListView);
		// The adapter has 10 of the 12 replies before any more are fetched.
		assertEquals(10, details.commentAdapter.getCount());
		// Selecting near the top lays out the reply rows so their text views exist.
		list.setSelection(2);
		device.run(200);
		Spanned reply = (Spanned) text("gamer:最近在玩赛车游戏").getText();
		AnimatedImageSpan[] smileys = reply.getSpans(0, reply.length(), AnimatedImageSpan.class);
		assertEquals(1, smileys.length);
		// A bounds width above zero means the smiley's drawable was actually loaded.
		assertTrue(smileys[0].getDrawable().getBounds().width() > 0);
		// Scrolling near the end asks for the next page, which brings the count to 12. The second
		// selection shows the newly appended last reply.
		list.setSelection(list.getCount() - 2);
		device.until(() -> details.commentAdapter.getCount() == 12);
		list.setSelection(list.getCount() - 2);
		device.until(() -> device.texts().contains("小编:哈哈"));
	}

	private TextView text(String start) {
		return find(device.top().getWindow().getDecorView(), start);
	}

	/**
	 * Searches depth first, the view itself before its children, and returns the first TextView
	 * whose text starts with the prefix, or null.
	 */
	private static TextView find(View view, String start) {
		if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), start);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void dingAndCaiShowTheNewCounts() {
		openThread(true, 3);
		// The ding count starts at 2, and one ding makes it 3.
		assertEquals("2", ((TextView) device.find("post_dingCountLabel")).getText().toString());
		device.act("click:post_dingBtn");
		device.until(() -> ((TextView) device.find("post_dingCountLabel")).getText().toString().equals("3"));
		device.act("click:post_caiBtn");
		device.until(() -> ((TextView) device.find("post_caiCountLabel")).getText().toString().equals("1"));
	}

	@Test
	public void aFavouriteTogglesAndListsInMyFavourites() {
		openThread(true, 3);
		device.act("click:collect_button");
		device.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		device.act("click:collect_button");
		device.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		device.act("click:collect_button");
		device.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		device.act("click:post_btnBack");
		device.until(() -> device.top() instanceof ActivityHome);
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityInfoCenter);
		device.act("click:info_bottom_tab2_relativelayout");
		device.until(() -> favouriteTitles().contains("晒晒我的游戏收藏"));
	}

	private String favouriteTitles() {
		StringBuilder titles = new StringBuilder();
		ViewGroup pages = (ViewGroup) device.top().findViewById(R.id.viewpager);
		for (int p = 0; p < pages.getChildCount(); p++) {
			// Only pager pages that are MyCollectView are searched, and only ArticleEntity items
			// are read. Titles are joined with '|' for a contains check.
			if (pages.getChildAt(p) instanceof com.welnedor.umanner.activity.view.MyCollectView) {
				ListView list = (ListView) pages.getChildAt(p).findViewById(R.id.listView);
				for (int i = 0; i < list.getCount(); i++) {
					if (list.getItemAtPosition(i) instanceof ArticleEntity) {
						titles.append(((ArticleEntity) list.getItemAtPosition(i)).getTitle()).append('|');
					}
				}
			}
		}
		return titles.toString();
	}

	@Test
	public void loggedOutTheFavouriteOpensTheLogin() {
		openThread(false, 3);
		device.act("click:collect_button");
		device.until(() -> device.top() instanceof ActivityLogin);
	}

	@Test
	public void aFavouriteOnAnEndedSessionLogsInAgain() {
		final ActivityPostDetails details = openThread(true, 3);
		ForumServerRule.server().reset(); // the server has forgotten the session
		final int toasts = ShadowToast.shownToastCount();
		device.act("click:collect_button");
		// The first tap only logs in again; the favourite needs a second tap, and the same details
		// screen stays on top.
		device.until(() -> ShadowToast.shownToastCount() > toasts && "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		device.act("click:collect_button");
		device.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(device.top() == details);
	}

	@Test
	public void aReplyShowsInTheThread() {
		final ActivityPostDetails details = openThread(true, 3);
		device.act("click:post_btnReply");
		device.until(() -> device.top() instanceof ActivityReplyPost);
		device.act("type:comment_send_content=我也来晒一晒");
		device.act("click:button_comment_submit");
		// Thread 3 had one reply before this one, so the count becomes 2.
		device.until(() -> device.top() == details && details.commentAdapter.getCount() == 2);
		((ListView) details.findViewById(R.id.post_body_expandListView)).setSelection(2);
		device.until(() -> device.texts().contains("gamer:我也来晒一晒"));
	}

	@Test
	public void aScrolledReplyRowShowsOnlyItsOwnAttachment() {
		ActivityPostDetails details = openThread(false, 2);
		ListView list = (ListView) details.findViewById(R.id.post_body_expandListView);
		// The test scrolls to every position and checks each laid-out row. Only the reply starting
		// 小编:推荐 may hold an attachment, so a recycled row must not keep another row's images.
		for (int position = 1; position < list.getCount(); position++) {
			list.setSelection(position);
			device.run(100);
			for (int i = 0; i < list.getChildCount(); i++) {
				TextView body = (TextView) list.getChildAt(i).findViewById(R.id.tv_body);
				// Rows without tv_body, such as the header, are skipped.
				if (body != null) {
					String text = body.getText().toString();
					ViewGroup images = (ViewGroup) list.getChildAt(i).findViewById(R.id.layoutAtt);
					assertEquals(text, text.startsWith("小编:推荐") ? 1 : 0, images.getChildCount());
				}
			}
		}
	}
}
