/*
 * Tests the update offer on home. The first test launches the app, sees version 1.1 offered,
 * downloads it, and checks the saved APP_PATH file and the install intent sent outside the app. It
 * then restarts home to get the install offer and counts downloads on the server. The second test
 * reports the installed version as 1.1 and expects no offer.
 */
package com.welnedor.umanner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import cn.brisarex.parse.data.UserData;

import com.welnedor.umanner.Device;
import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.util.PreferenceUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();

	@Test
	public void homeOffersTheNewerVersionDownloadsItAndOffersToInstallTheDownloadNextTime() throws Exception {
		// Set before launch; the test then expects launch to end on ActivityHome.
		UserData.getInstance(app).setGuide(1);
		device.launch();
		device.until(() -> device.texts().contains("版本号：1.1"));
		assertTrue(device.top() instanceof ActivityHome);
		device.act("click:下载");
		// Waits until an intent has been recorded in device.outside; that is the install request
		// checked below.
		device.until(() -> !device.outside.isEmpty());
		File apk = new File(PreferenceUtils.getPrefString(app, "APP_PATH", ""));
		assertEquals("umanner-1.1.apk", apk.getName());
		// Equal length with the served file shows the whole APK was written.
		assertEquals(new File("stubs/forum-server/files/download/umanner-1.1.apk").length(), apk.length());
		assertEquals(Uri.fromFile(apk), device.outside.get(0).getData());
		assertEquals("application/vnd.android.package-archive", device.outside.get(0).getType());

		// A second start reads the same APP_PATH preference. The dialog then offers 安装 for the
		// file already on disk and no longer offers 下载.
		device.start(new Intent(app, ActivityHome.class));
		device.until(() -> device.texts().contains("安装"));
		assertFalse(device.texts().contains("下载"));
		device.act("click:下次再说");
		assertFalse(device.texts().contains("发现新版本"));
		// the download was counted once: this count is the second
		InputStream in = new URL("http://www.forum-api.example/api/mobile/index.php?mobile=no&version=4&module=forum_appgetnum&id=1").openStream();
		// forum_appgetnum raises the count before answering. So 2 means one earlier count from the
		// app plus this request.
		assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"downnum\":2"));
		in.close();
	}

	@Test
	public void homeShowsNothingWhenTheAppIsTheLatestVersion() {
		// forum_appget compares the versions part by part. "1.1" against "1.1" is not newer, so
		// the answer is update "0".
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
		device.start(new Intent(app, ActivityHome.class));
		device.until(() -> device.texts().contains("云游戏服务宣布扩大测试范围"));
		// Gives a late dialog a second to appear before checking that none did.
		device.run(1000);
		assertFalse(device.texts().contains("发现新版本"));
	}
}
