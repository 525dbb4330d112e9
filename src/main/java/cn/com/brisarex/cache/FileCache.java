/*
 * Maps each URL to a file, named by Utils.stringMD5 of the URL, in one cache directory. That
 * directory is on external storage when it is mounted and in the app cache directory otherwise.
 */
package cn.com.brisarex.cache;

import android.content.Context;
import android.os.Environment;

import cn.com.brisarex.util.Utils;

import java.io.File;

public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		// 如果有SD卡则在SD卡中建一个目录存放缓存的图片
		// 没有SD卡就放在系统的缓存目录中
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), "sampleapp/picture");
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	/**
	 * Only builds the path; the file may not exist yet. The same URL always maps to the same file.
	 */
	public File getFile(String url) {
		// 将url的MD5作为缓存的文件名
		String filename = Utils.stringMD5(url);
		File f = new File(cacheDir, filename);
		return f;

	}

	public void clear() {
		// listFiles returns null when the directory is missing or unreadable.
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}

	public void deleteFile(String url) {
		String filename = Utils.stringMD5(url);
		File f = new File(cacheDir, filename);
		if(f.exists())
			f.delete();
	}
}
