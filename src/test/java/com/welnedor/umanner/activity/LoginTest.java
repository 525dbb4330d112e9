/*
 * Tests logging in, from the user button and through the ShareSDK platforms, and logging in again
 * without the user's help once a session has ended. The static user() gives the app's UserData and
 * is also used by other test classes. When the server's reset ends the session, a password save
 * shows a login toast and a new formhash before any save goes through. With no stored user, an
 * action that needs a login opens the login screen instead.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;

import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.GameEntity;
import cn.sharesdk.framework.PlatformDb;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.R;
import com.welnedor.umanner.fragment.ActivityHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Rule public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	static UserData user() { // after the rule's reset
		return UserData.getInstance(RuntimeEnvironment.getApplication());
	}

	private void openLogin() {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityLogin);
	}

	private void toast(String text) {
		device.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logsInFromTheUserButton() {
		openLogin();
		device.act("click:loginpage_register");
		device.until(() -> device.top() instanceof ActivityRegister);
		device.act("back");
		device.until(() -> device.top() instanceof ActivityLogin);
		device.act("click:loginpage_forget");
		device.until(() -> device.top() instanceof ActivityFindPassword);
		device.act("back");
		device.until(() -> device.top() instanceof ActivityLogin);
		device.act("type:loginpage_accountEdit=gamer");
		device.act("click:loginpage_loginBtn"); // no password: refused, nothing sent
		device.run(300);
		// No toast has been shown in this test, so the empty password was refused without a
		// request.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		device.act("type:loginpage_passwordEdit=wrong");
		device.act("click:loginpage_loginBtn");
		toast("登录失败");
		// A failed login leaves the user id empty.
		assertEquals("", user().getLoginUserId());
		device.act("type:loginpage_passwordEdit=gamer123");
		device.act("click:loginpage_loginBtn");
		device.until(() -> device.top() instanceof ActivityHome);
		assertEquals("2", user().getLoginUserId());
		assertEquals("gamer", user().getUserName());
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityInfoCenter);
	}

	@Test
	public void logsInWithQqOrWeiboThroughShareSdk() {
		// These static fields are set before the taps. The asserts below show the app's login
		// taking its name and gender from them.
		PlatformDb.userId = "1001";
		PlatformDb.userName = "微博玩家";
		PlatformDb.userIcon = "http://www.forum.example/data/avatar/3.png";
		PlatformDb.userGender = "m";
		openLogin();
		clickHidden(R.id.loginpage_sinaIcon);
		assertEquals("weibo", user().getOtherType());
		PlatformDb.userName = "企鹅玩家";
		PlatformDb.userGender = "f";
		// Once logged in, the user button opens the user centre, so the login screen is launched
		// directly.
		ActivityLogin.actionLaunch(device.top());
		device.until(() -> device.top() instanceof ActivityLogin);
		clickHidden(R.id.loginpage_qqIcon);
		assertEquals("企鹅玩家", user().getUserName());
		// Gender "f" is stored as "2", the same value the editor stores for a woman.
		assertEquals("2", user().getUserSex());
		assertEquals("qq", user().getOtherType());
		// The formhash is kept so the test can tell a fresh login from the old session.
		String formhash = user().getFormhash();
		// the session lapses: a screen's to_login//1 logs the stored QQ user in again
		ForumServerRule.server().reset();
		// The passwords do not matter; the save only has to reach the server with the ended
		// session.
		openEditorAndSave("x", "y");
		toast("登录成功");
		assertNotEquals(formhash, user().getFormhash());
		assertEquals("企鹅玩家", user().getUserName()); // the stored nickname, as sent again
	}

	/** Does what a QQ/Weibo button would; the code keeps them hidden. */
	private void clickHidden(int id) {
		View button = device.top().findViewById(id);
		// Asserting GONE makes this test notice if the layout ever shows these buttons.
		assertEquals(View.GONE, button.getVisibility());
		button.performClick();
		device.until(() -> device.top() instanceof ActivityHome);
	}

	private void openEditorAndSave(String oldPassword, String newPassword) {
		// Toasts are cleared so toast() only accepts ones shown after this point.
		ShadowToast.reset();
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityInfoCenter);
		device.act("click:info_top_edit");
		device.until(() -> device.top() instanceof ActivityEditor);
		device.act("type:etCommand=" + oldPassword);
		device.act("type:etNotice=" + newPassword);
		device.act("type:etReminder=" + newPassword);
		device.act("click:ivHome");
	}

	@Test
	public void logsTheStoredUserInAgainInTheBackground() {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		device.logIn("小编", "editor123");
		String formhash = user().getFormhash();
		ForumServerRule.server().reset(); // the forum has forgotten the session
		openEditorAndSave("editor123", "editor456");
		toast("登录成功");
		assertNotEquals(formhash, user().getFormhash());
		// The first save only logged in again; repeating the tap saves with editor123 changed to
		// editor456.
		device.act("click:ivHome"); // in the new session the change goes through
		toast("保存成功");
		// with nothing stored, a screen that needs a login opens the login screen
		device.until(() -> device.top() instanceof ActivityInfoCenter);
		device.act("click:info_top_logout");
		device.until(() -> device.top() instanceof ActivityHome);
		// A game with only tid 24 set is enough to open its detail screen.
		GameEntity game = new GameEntity();
		game.setTid("24");
		ActivityGongBangDetails.actionLaunch(device.top(), game);
		device.until(() -> device.top() instanceof ActivityGongBangDetails);
		device.act("click:gdfun_ding");
		device.until(() -> device.top() instanceof ActivityLogin);
	}
}
