/*
 * Drives the registration and password-recovery screens, both reached from the login screen that
 * the home screen's user icon opens. The main test sets the avatar twice: once from a camera
 * result read back from a file, and once from an album result whose media row is missing. It then
 * runs the SMS-code countdown, first with a wrong code and then with the code the server rule
 * recorded, and logs in with the new email and password. Another test rebuilds the register
 * activity to check that typed text survives. The static helpers picture, choose, height and
 * middle are package-visible.
 */
package com.welnedor.umanner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.R;
import com.welnedor.umanner.fragment.ActivityHome;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	@Rule public ForumServerRule server = new ForumServerRule();
	private final Device device = new Device();

	/**
	 * Each step waits for its target screen before the next click, so the link click lands on
	 * ActivityLogin and not on the home screen still closing.
	 */
	private void openFromLogin(String link, Class<?> screen) {
		device.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
		device.act("click:ic_home_user");
		device.until(() -> device.top() instanceof ActivityLogin);
		device.act("click:" + link);
		device.until(() -> screen.isInstance(device.top()));
	}

	/**
	 * Compares against the latest toast only, so an earlier toast with the same text never
	 * satisfies a later wait unless it is still the latest.
	 */
	private void toast(String text) {
		device.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A red picture, 1000x600, where another app (camera, album) would leave it. */
	static File picture(File file) throws Exception {
		// A 1000x600 bitmap has a 5:3 aspect, so a scaled copy 500 wide is 500 * 600 / 1000 = 300
		// high, which the register test expects.
		Bitmap bitmap = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888);
		// A single solid colour lets middle() compare one pixel against Color.RED, whatever
		// scaling the screen applies.
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// The stream is closed before returning, so the whole file is written before the activity
		// is sent a result that makes it read the file.
		out.close();
		return file;
	}

	/** Picks a choice of the avatar dialog; returns what was asked of another app. */
	static Intent choose(Device device, String avatar, String choice) {
		// The avatar is clicked first. The choice is then looked up by its visible text, which
		// only exists once the dialog is showing.
		device.act("click:" + avatar);
		device.until(() -> device.texts().contains(choice));
		device.act("click:" + choice);
		// device.outside holds the intents the screen asked other apps to handle. remove(0) takes
		// the oldest, so a second call on the same device returns its own request rather than the
		// first one again.
		device.until(() -> !device.outside.isEmpty());
		return device.outside.remove(0);
	}

	/** The height of an image view's bitmap. */
	static int height(ImageView view) {
		// Throws ClassCastException if the view's drawable is not a BitmapDrawable, so this is
		// only valid once the avatar has been set from a bitmap.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight();
	}

	/** The colour at the middle of an image view's bitmap. */
	static int middle(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// For the 500x300 avatar this reads pixel (250, 150).
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** A media store that holds no pictures. */
	public static class NoPictures extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return new MatrixCursor(columns); }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String where, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	@Test
	public void registersWithTheSmsCodeThenLogsIn() throws Exception {
		openFromLogin("loginpage_register", ActivityRegister.class);
		Activity register = device.top();
		Intent camera = choose(device, "user_icon", "拍照");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result below is delivered with null data, so the avatar can only come from
		// this file at the external storage root, written before the result arrives.
		picture(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
		shadowOf(register).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(Color.RED, middle((ImageView) device.find("user_icon")));
		assertEquals(300, height((ImageView) device.find("user_icon"))); // 500 wide, the aspect kept
		// the album's picture has gone: the media store finds no row for it
		Robolectric.buildContentProvider(NoPictures.class).create("media");
		Intent album = choose(device, "user_icon", "从相册选择");
		shadowOf(register).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(Color.RED, middle((ImageView) device.find("user_icon")));

		// The validate button doubles as the countdown label. One second after sending it shows 59
		// left, so the count starts at 60. After 61 more seconds (62 in total, past 60) it must
		// show its original label again.
		device.act("type:register_mobile=13900000009");
		device.act("click:register_validate");
		toast("验证码已发送");
		TextView validate = (TextView) device.find("register_validate");
		device.act("wait:1000");
		assertEquals("剩余59秒", validate.getText().toString());
		device.act("wait:61000");
		assertEquals("获取验证码", validate.getText().toString());
		device.act("type:register_username=新玩家");
		// The &, = and + in the password and email must reach the server intact, because the login
		// below types the same values and must succeed.
		device.act("type:register_password=pw&123=456");
		device.act("type:register_email=new+1@forum.example");
		// The all-zero code is expected to be rejected. The accepted code is whatever the server
		// rule recorded as sent to the same number.
		device.act("type:register_validate_number=000000");
		// The female choice is checked after login as user sex "2".
		device.act("click:rb_female");
		device.act("click:button_signup");
		toast("验证码错误，请重新获取");
		device.act("type:register_validate_number=" + ForumServerRule.server().sentCode("13900000009"));
		device.act("click:button_signup");
		device.until(() -> device.top() instanceof ActivityLogin);
		toast("注册成功");
		device.act("type:loginpage_accountEdit=new+1@forum.example"); // the email, as registered
		device.act("type:loginpage_passwordEdit=pw&123=456");
		device.act("click:loginpage_loginBtn");
		device.until(() -> device.top() instanceof ActivityHome);
		assertEquals("新玩家", LoginTest.user().getUserName());
		assertEquals("2", LoginTest.user().getUserSex()); // female, as chosen
	}

	@Test
	public void keepsTheTypedFormWhenRecreated() {
		// setup() runs the activity through create, start and resume. recreate() replaces the
		// instance, so the assertion must read the view through screen.get() again and not through
		// the old activity.
		ActivityController<ActivityRegister> screen = Robolectric.buildActivity(ActivityRegister.class).setup();
		((EditText) screen.get().findViewById(R.id.register_username)).setText("新玩家");
		screen.recreate(); // the screen turned
		assertEquals("新玩家", ((EditText) screen.get().findViewById(R.id.register_username)).getText().toString());
	}

	@Test
	public void sendsANewPasswordToTheBoundPhone() {
		openFromLogin("loginpage_forget", ActivityFindPassword.class);
		device.act("type:forget_mobileinput=13900000000");
		device.act("click:forget_submit");
		// The first number has no account, so the screen stays and only toasts. The second is
		// bound to the account logged in below.
		toast("找回密码失败"); // no account has that number
		device.act("type:forget_mobileinput=13800000002");
		device.act("click:forget_submit");
		device.until(() -> device.top() instanceof ActivityLogin);
		toast("新密码已发送到您的手机");
		device.act("type:loginpage_accountEdit=gamer");
		// The new password is the text the server rule recorded as sent to that phone. Logging in
		// with it as user id "2" shows the reset went to that account.
		device.act("type:loginpage_passwordEdit=" + ForumServerRule.server().sentCode("13800000002"));
		device.act("click:loginpage_loginBtn");
		device.until(() -> device.top() instanceof ActivityHome);
		assertEquals("2", LoginTest.user().getLoginUserId());
	}
}
