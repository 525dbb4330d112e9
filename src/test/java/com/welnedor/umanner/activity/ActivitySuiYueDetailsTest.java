/*
 * Tests the article detail screen by driving the app through Device commands and waiting for
 * screens, counts and toasts to change. Each test reaches an article from Home, either through
 * openFirst or the banner, and taps views by their id names. Logging in happens only when a tapped
 * action has already opened ActivityLogin, so the redirect itself is tested. The static listed
 * helper walks a view tree for an article row, so a test can check what Home or the favourites tab
 * shows after it returns.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brisarex.parse.entity.ArticleEntity;

import com.galribex.AdViewStream;
import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.R;
import com.welnedor.umanner.fragment.ActivityHome;
import com.welnedor.umanner.fragment.FragmentSuiyueTest;
import com.welnedor.umanner.view.ChildViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The article screen, its comments screen and the comment form, opened from Home's articles tab. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySuiYueDetailsTest {
	/**
	 * JUnit makes a new rule for each test. The fixed starting counts assumed below (ding 5, cai
	 * 2, two comments on aid 13) hold only while each test starts from the rule's initial data.
	 */
	@Rule
	public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	/** Home, then a tap on the list's first article (aid 12: ding 5, cai 2, no comments). */
	private void openFirst() {
		FragmentSuiyueTest.home(device);
		// Position 2 is the first article because rows come before it in lvSuiyue, such as the
		// banner that a later test finds inside this list.
		device.act("item:lvSuiyue=2");
		// The text condition makes the wait cover the loaded content, not just the new activity on
		// top.
		device.until(() -> device.top() instanceof ActivitySuiYueDetails && device.texts().contains("-老牌射击游戏迎来十周年纪念活动"));
	}

	private String text(String id) {
		return ((TextView) device.find(id)).getText().toString();
	}

	private void logInHere() {
		device.act("type:loginpage_accountEdit=gamer");
		device.act("type:loginpage_passwordEdit=gamer123");
		device.act("click:loginpage_loginBtn");
		// Only leaving the login screen is awaited. The action that led here is not repeated for
		// the caller, which is why callers tap again after this.
		device.until(() -> !(device.top() instanceof ActivityLogin));
	}

	/** The ding count of the article with that title in a list under view, or null if none lists it. */
	static String listed(View view, String title) {
		// Only adapter views that are shown count, so a list on a hidden page or under a hidden
		// parent is skipped. The view's own adapter is checked before its children, depth first,
		// and the first match wins.
		if (view instanceof AdapterView && view.isShown()) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			// A list with no adapter ends the loop at once instead of throwing.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				// Rows that are not ArticleEntity, and titles that are not exactly equal, are
				// passed over.
				if (adapter.getItem(i) instanceof ArticleEntity && ((ArticleEntity) adapter.getItem(i)).getTitle().equals(title)) {
					// This is the value the last test expects to read "6" after one ding on a
					// count of 5.
					return ((ArticleEntity) adapter.getItem(i)).getClick1();
				}
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String found = listed(((ViewGroup) view).getChildAt(i), title);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void dingAndCaiShowTheCountsTheServerReturns() {
		openFirst();
		device.act("click:ivDing");
		// The labels show what the server returns, not a local increment: ding 5 becomes 6 and cai
		// 2 becomes 3.
		device.until(() -> text("tvDingCount").equals("6"));
		device.act("click:ivCai");
		device.until(() -> text("tvCaiCount").equals("3"));
	}

	@Test
	public void favouriteSendsALoggedOutUserToLogInThenTogglesAndTheArticleListsInMyFavourites() {
		openFirst();
		device.act("click:ivCollect");
		device.until(() -> device.top() instanceof ActivityLogin);
		logInHere();
		// This first tap after logging in is what adds the favourite. The tap made while logged
		// out changed nothing.
		device.act("click:ivCollect");
		device.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.favor_down, shadowOf(((ImageView) device.find("ivCollect")).getDrawable()).getCreatedFromResId());
		device.act("click:ivCollect");
		device.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		device.act("click:ivCollect");
		device.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		device.act("back");
		device.until(() -> device.top() instanceof ActivityHome);
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityInfoCenter);
		device.act("click:info_bottom_tab2_relativelayout");
		// The search covers the whole window, so the wait ends once the favourites list on that
		// tab has loaded the article.
		device.until(() -> listed(device.top().getWindow().getDecorView(), "云游戏服务宣布扩大测试范围") != null);
	}

	@Test
	public void shareOpensTheChooserWithTheArticlesTitleSummaryLinkAndPicture() {
		openFirst();
		device.act("click:ivShare");
		// device.outside collects intents that leave the app. The first one is the chooser, which
		// carries the real send intent in EXTRA_INTENT.
		device.until(() -> !device.outside.isEmpty());
		Intent send = device.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("云游戏服务宣布扩大测试范围", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the summary, the article link carrying aid 12, and the picture URL, joined
		// by newlines.
		assertEquals("更多城市的玩家可以申请测试资格。\nhttp://www.forum.example/portal.php?mod=view&aid=12\n"
				+ "http://www.forum.example/data/attachment/portal/pic3.png", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theCommentsScreenListsTheCommentsAndAPostedCommentShowsThereAndInTheCount() {
		FragmentSuiyueTest.home(device);
		ChildViewPager banner = (ChildViewPager) device.top().findViewById(R.id.lvSuiyue).findViewById(R.id.viewpager);
		banner.setCurrentItem(300); // the first banner article: aid 13, 2 comments
		// The drag on the banner is what opens the article here; the wait checks that the details
		// screen appeared.
		FragmentSuiyueTest.drag(banner, 100, 50);
		device.until(() -> device.top() instanceof ActivitySuiYueDetails && text("tvCommentCount").equals("2"));
		final ActivitySuiYueDetails details = (ActivitySuiYueDetails) device.top();
		// The count label can show 2 before the comment list has arrived, so the test waits for
		// the activity's comments field as well.
		device.until(() -> details.comments.size() == 2);
		device.act("click:tvCommentCount");
		device.until(() -> device.top() instanceof ActivitySuiYueDetailsComments);
		final ListView list = (ListView) device.find("listView");
		assertEquals(2, list.getAdapter().getCount());
		device.act("click:tvRightIcon");
		device.until(() -> device.top() instanceof ActivityLogin);
		logInHere();
		device.act("click:tvRightIcon");
		device.until(() -> device.top() instanceof ActivityComment);
		device.act("click:ivAround");
		device.act("wait:10");
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		device.act("type:etContent=期待续作");
		device.act("click:ivAround");
		// The list captured earlier must grow to 3. That proves the same comments screen is
		// returned to and reloaded.
		device.until(() -> device.top() instanceof ActivitySuiYueDetailsComments && list.getAdapter().getCount() == 3);
		// A comment row reads user name, a colon, then the comment text.
		device.until(() -> device.texts().contains("gamer:期待续作"));
		device.act("click:iv_left");
		// Going back must reach the same details instance, with its count refreshed from 2 to 3.
		device.until(() -> device.top() == details && text("tvCommentCount").equals("3"));
	}

	@Test
	public void theAdSitsInItsContainerAndBackReturnsToTheReloadedList() {
		openFirst();
		ViewGroup ads = (ViewGroup) device.find("adstreamLayout");
		assertTrue(ads.getChildAt(0) instanceof AdViewStream);
		device.act("click:ivDing");
		device.until(() -> text("tvDingCount").equals("6"));
		device.act("back");
		// Going back reloads Home, so the article row there shows the new ding count of 6.
		device.until(() -> device.top() instanceof ActivityHome && "6".equals(listed(device.top().getWindow().getDecorView(), "云游戏服务宣布扩大测试范围")));
	}
}
