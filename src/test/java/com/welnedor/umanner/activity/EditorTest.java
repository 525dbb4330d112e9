/*
 * Tests the profile editor as the user gamer. A wrong old password is refused, the right one saves
 * the sex and a new password, and the app then logs in again. The second part picks an avatar from
 * the album, which is scaled, uploaded and finally drawn in the user centre. User data comes from
 * LoginTest.user(), and the avatar menu and pictures come from RegisterTest helpers.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.fragment.ActivityHome;
import com.welnedor.umanner.util.ToolsUtil;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
	@Rule public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	private ActivityEditor openEditor() {
		device.until(() -> device.top() instanceof ActivityInfoCenter);
		device.act("click:info_top_edit");
		device.until(() -> device.top() instanceof ActivityEditor);
		return (ActivityEditor) device.top();
	}

	private void toast(String text) {
		// This waits on the latest toast only, so a toast with the same text shown earlier would
		// also end the wait.
		device.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void changesTheProfileAndUploadsAnAvatar() throws Exception {
		ToolsUtil.createFolder(); // as the welcome screen does
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		device.logIn("gamer", "gamer123");
		device.act("click:ic_home_user");
		openEditor();
		device.act("click:rbWoman");
		// Going by the toasts that follow, etCommand holds the old password and etNotice and
		// etReminder hold the new one twice.
		device.act("type:etCommand=wrong");
		device.act("type:etNotice=newpass1");
		device.act("type:etReminder=newpass1");
		device.act("click:ivHome");
		toast("原密码不正确，您不能修改密码");
		device.act("type:etCommand=gamer123");
		device.act("click:ivHome");
		toast("保存成功");
		// Clearing the recorded toasts means the next wait can only be met by a login toast shown
		// after the save.
		ShadowToast.reset();
		toast("登录成功"); // logged in again with the new password
		// Choosing rbWoman stores the sex as "2".
		assertEquals("2", LoginTest.user().getUserSex());
		assertEquals("newpass1", LoginTest.user().getLoginPassword());

		ActivityEditor editor = openEditor();
		// choose taps the avatar, picks the named menu entry and returns the intent that was
		// launched. Both the camera and the album entries are checked.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, RegisterTest.choose(device, "ivAvator", "拍照").getAction());
		Intent album = RegisterTest.choose(device, "ivAvator", "从相册选择");
		assertEquals(Intent.ACTION_PICK, album.getAction());
		File picture = RegisterTest.picture(new File(editor.getCacheDir(), "pick.png"));
		// The picked file is handed back as the album's result, as if the user had chosen it.
		shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertEquals(300, RegisterTest.height((ImageView) device.find("ivAvator"))); // 500 wide, the aspect kept
		// The progress dialog closing marks the end of the upload.
		device.until(() -> !editor.mProgressDialog.isShowing()); // uploaded
		String old = LoginTest.user().getAvator();
		device.act("back");
		device.until(() -> !old.equals(LoginTest.user().getAvator())); // the re-login's new avatar
		device.act("back");
		device.until(() -> device.top() instanceof ActivityHome);
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityInfoCenter);
		// The centre pixel turns red once the user centre draws the uploaded picture instead of
		// the old avatar.
		device.until(() -> RegisterTest.middle(((ActivityInfoCenter) device.top()).avatarImage) == Color.RED);
	}
}
