/*
 * Exercises ImageLoader against the forum server set up by ForumServerRule. loadBitmap downloads
 * into fileCache, and a non-empty md5 that the cached bytes no longer match makes it download
 * again. A load must leave no descriptor open on its cache file, even when the download is cut
 * short. displayImage's extra argument rounds only the view it was given. The rule clears
 * ImageLoader.instance before each test, and getInstance is called inside each test.
 */
package cn.com.brisarex.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.com.brisarex.util.Utils;

import com.welnedor.umanner.ForumServerRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();

	@Test
	public void aDownloadIsCachedAndAWrongMd5FetchesItAgain() throws Exception {
		String url = "http://www.forum.example/data/attachment/portal/pic1.png";
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		// The first load passes an empty md5; the cache file it leaves must hash the same as the
		// stub pic1.png under stubs/forum-server/files.
		assertNotNull(loader.loadBitmap(url, ""));
		File cached = loader.fileCache.getFile(url);
		String md5 = Utils.getFileMD5(cached);
		assertEquals(Utils.getFileMD5(new File("stubs/forum-server/files/data/attachment/portal/pic1.png")), md5);

		// another picture in the cache: only the md5 tells it apart
		FileOutputStream out = new FileOutputStream(cached);
		Utils.CopyStream(new FileInputStream("stubs/forum-server/files/data/attachment/portal/pic2.png"), out);
		out.close();
		// The cached bytes are now pic2's, so the load given pic1's md5 must replace them: the
		// file's hash comes back to md5.
		assertNotNull(loader.loadBitmap(url, md5));
		assertEquals(md5, Utils.getFileMD5(cached));
	}

	@Test
	public void aDecodeLeavesTheCachedFileClosed() throws Exception {
		// a cache file of its own: no load left over from another test reads it
		String url = "http://www.forum.example/data/attachment/portal/pic1.png?closed";
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		assertNotNull(loader.loadBitmap(url, ""));
		// isOpen looks for the cached file among this process's open descriptors, so a stream the
		// decode left unclosed would show up here.
		assertFalse(isOpen(loader.fileCache.getFile(url)));
	}

	@Test
	public void aDownloadCutShortLeavesTheCachedFileClosed() throws Exception {
		// A one-shot server on a free port. It reads up to 4096 bytes of the request and answers
		// with a chunked body whose first chunk announces 0x3e8 = 1000 bytes. It sends only 10 of
		// them and then closes the socket.
		final ServerSocket cut = new ServerSocket(0);
		new Thread() {
			@Override
			public void run() {
				try (Socket s = cut.accept()) {
					s.getInputStream().read(new byte[4096]);
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3e8\r\n0123456789".getBytes());
				} catch (IOException e) {
				}
			}
		}.start();
		String url = "http://127.0.0.1:" + cut.getLocalPort() + "/pic.png";
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		// The body ends 990 bytes short of its chunk, so no bitmap comes back; the server socket
		// is closed only after the load has returned.
		assertNull(loader.loadBitmap(url, ""));
		cut.close();
		// Even after the failed download, the cache file for this URL must not be held open.
		assertFalse(isOpen(loader.fileCache.getFile(url)));
	}

	@Test
	public void eachViewKeepsTheRadiusItWasAskedWith() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ImageView round = new ImageView(activity), plain = new ImageView(activity);
		ImageLoader loader = ImageLoader.getInstance(activity);
		// The two requests go out back to back. round is given 360 as the last argument and plain
		// uses the three-argument form, so each view must keep its own setting.
		loader.displayImage("http://www.forum.example/data/attachment/portal/pic1.png", round, 0, 360);
		loader.displayImage("http://www.forum.example/data/attachment/portal/pic2.png", plain, 0);
		ForumServerRule.awaitUi(() -> round.getDrawable() != null && plain.getDrawable() != null);
		// Alpha 0 at pixel (0,0) means the round bitmap's corner was cut away; the plain one's
		// corner must stay fully opaque at 255.
		assertEquals(0, Color.alpha(((BitmapDrawable) round.getDrawable()).getBitmap().getPixel(0, 0)));
		assertEquals(255, Color.alpha(((BitmapDrawable) plain.getDrawable()).getBitmap().getPixel(0, 0)));
	}

	/**
	 * Each entry in /proc/self/fd is a link to a file this JVM holds open, and getCanonicalPath
	 * resolves it to its target. Where /proc does not exist, listFiles returns null and the loop
	 * throws a NullPointerException.
	 */
	private static boolean isOpen(File file) throws IOException {
		for (File fd : new File("/proc/self/fd").listFiles()) {
			if (fd.getCanonicalPath().equals(file.getCanonicalPath())) return true;
		}
		return false;
	}
}
