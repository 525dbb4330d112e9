package cn.com.brisarex.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.com.brisarex.util.Utils;

import com.welnedor.umanner.ForumServerRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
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
		assertNotNull(loader.loadBitmap(url, ""));
		File cached = loader.fileCache.getFile(url);
		String md5 = Utils.getFileMD5(cached);
		assertEquals(Utils.getFileMD5(new File("stubs/forum-server/files/data/attachment/portal/pic1.png")), md5);

		// another picture in the cache: only the md5 tells it apart
		FileOutputStream out = new FileOutputStream(cached);
		Utils.CopyStream(new FileInputStream("stubs/forum-server/files/data/attachment/portal/pic2.png"), out);
		out.close();
		assertNotNull(loader.loadBitmap(url, md5));
		assertEquals(md5, Utils.getFileMD5(cached));
	}
}
