/*
 * Loads images into ImageViews from a memory cache, then a file cache, then an HTTP download,
 * running the slower steps on a pool of five threads. A displayImage call records the view's
 * latest URL in imageViewUrls and shows a memory hit at once. Otherwise it shows the loading image
 * and submits a LoadBitmapTask, which calls loadBitmap off the UI thread and posts a
 * DisplayBitmapTask back. Both tasks call isStale, so a view reused for another URL does not get
 * the older image. The shared cornerRadius field must be set before submitLoad, because
 * ImageRequest copies it when built.
 */
package cn.com.brisarex.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.brisarex.cache.FileCache;
import cn.com.brisarex.cache.MemoryCache;
import cn.com.brisarex.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * RAM and sdcard cache Image list
 */
public class ImageLoader {

	/**
	 * Set by getInstance on its first call and then reused; the constructor is public too, so
	 * separate loaders with their own caches can also exist.
	 */
	public static ImageLoader instance = null;
	private static Context appContext = null;

	MemoryCache memoryCache = new MemoryCache();
	FileCache fileCache;
	/**
	 * Weak keys let a discarded ImageView drop out of the map. Each value is the URL most recently
	 * asked for that view, which isStale compares against.
	 */
	private Map<ImageView, String> imageViewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executor;

	int cornerRadius = 0;

	public ImageLoader(Context context) {

		fileCache = new FileCache(context);
		// At most five loads, whether disk reads or downloads, run at once; further requests wait
		// in the executor's queue.
		executor = Executors.newFixedThreadPool(5);
	}

	/** Decodes the image file; the computed scale is not applied (inSampleSize stays 1) */
	private Bitmap decodeFile(File f) {
		Bitmap b = null;
		try {

			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// Reads only the header into o.outWidth and o.outHeight; no pixels are allocated by
			// this pass.
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = 70;
			// Halves both sides while each half stays at least 70. Example: 400x300 gives 200x150
			// and scale 2, then 100x75 and scale 4, then 50 is below 70, so the loop stops at
			// scale 4.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = 1;
			in = new FileInputStream(f);
			b = BitmapFactory.decodeStream(in, null, o2);
			in.close();
		} catch (IOException e) {
		}
		// A read error leaves b null, which callers treat the same as a cache miss.
		return b;
	}

	/**
	 * Runs on a worker thread. The cached file is used only when Utils.getFileMD5 gives a
	 * non-empty value and md5 is either empty or equal to it. A mismatch deletes the file, and a
	 * file that fails to decode also falls through to the download.
	 */
	final Bitmap loadBitmap(String url, String md5) {
		File f = fileCache.getFile(url);
		//本地缓存文件的md5值
		String ccMd5 = Utils.getFileMD5(f);
		// 从SD卡获取
		Bitmap b = null;
		if(!TextUtils.isEmpty(ccMd5)){
			if(!TextUtils.isEmpty(md5)){
				if(ccMd5.equals(md5)){
					b = decodeFile(f);
					if (b != null) {
						return b;
					}
				}else{
					fileCache.deleteFile(url);
				}
			}else{
				b = decodeFile(f);
				if (b != null) {
					return b;
				}
			}
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			is = conn.getInputStream();
			// The download overwrites this URL's cache file, so the next call can find the image
			// on disk.
			os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			b = decodeFile(f);
		} catch (Exception e) {
			e.printStackTrace();
			b = null;
		} finally {
			try {
				if (os != null)
					os.close();
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			if (conn != null)
				conn.disconnect();
		}
		return b;
	}

	private void submitLoad(String url, ImageView imageView, int loadingImage, String md5) {

		executor.submit(new LoadBitmapTask(this, new ImageRequest(this, url, imageView, md5), loadingImage));
	}

	/**
	 * Later calls reuse the first instance and its FileCache, whatever context they pass.
	 */
	public static ImageLoader getInstance(Context cxt) {
		if (instance == null) {
			instance = new ImageLoader(cxt);
		}
		appContext = cxt;
		return instance;
	}

	/**
	 * Stale when the view has no recorded URL or its latest URL differs. Example: a recycled list
	 * row first asked for URL A and then for B makes every pending request for A stale.
	 */
	boolean isStale(ImageRequest photoToLoad) {
		String tag = imageViewUrls.get(photoToLoad.imageView);
		if (tag == null || !tag.equals(photoToLoad.url)) {
			return true;
		}
		return false;
	}

	/**
	 * 清除缓存
	 */
	public void clearCache() {
		// Clears both levels; file deletion runs on the calling thread.
		memoryCache.clear();
		fileCache.clear();
	}

	/**
	 * 清除内存缓存
	 */
	public void clearMemoryCache() {
		memoryCache.clear();
	}

	public void displayImage(String url, ImageView imageView, int loadingImage) {
		try {
			cornerRadius = 0;
			// Recorded first so any pending load for this view's earlier URL becomes stale.
			imageViewUrls.put(imageView, url);
			Bitmap bitmap = memoryCache.get(url);
			if (TextUtils.isEmpty(url)) {
				imageView.setImageResource(loadingImage);
			}
			// A memory hit is shown synchronously. Otherwise the loading image stays until the
			// background task posts its result.
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			else {
				submitLoad(url, imageView, loadingImage, "");
				imageView.setImageResource(loadingImage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void displayImage(String url, ImageView imageView, int loadingImage, int cornerRadius) {
		// cornerRadius is one field for the whole loader; the request submitted below keeps its
		// value for DisplayBitmapTask. 0 means plain, 360 means a round bitmap, and any other value
		// means rounded corners of that radius.
		this.cornerRadius = cornerRadius;
		imageViewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(loadingImage);
		}
		// A memory hit is shaped here on the caller's thread, with the same 0, 360 or other rule
		// that DisplayBitmapTask uses.
		if (bitmap != null) {
			if (this.cornerRadius == 0) {
				imageView.setImageBitmap(bitmap);
			} else if (this.cornerRadius == 360) {
				imageView.setImageBitmap(Utils.toRoundBitmap(bitmap));
			} else {
				imageView.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap, this.cornerRadius));
			}
		} else {
			// Must come after the field write above, since ImageRequest copies cornerRadius when
			// it is built.
			submitLoad(url, imageView, loadingImage, "");
			imageView.setImageResource(loadingImage);
		}
	}
	
	
	/**
	 * Like the three-argument form, but passes md5 so loadBitmap checks the cached file against it
	 * before using it.
	 */
	public void displayImage(String url,String md5, ImageView imageView, int loadingImage) {
		try {
			cornerRadius = 0;
			imageViewUrls.put(imageView, url);
			Bitmap bitmap = memoryCache.get(url);
			if (TextUtils.isEmpty(url)) {
				imageView.setImageResource(loadingImage);
			}
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			else {
				submitLoad(url, imageView, loadingImage, md5);
				imageView.setImageResource(loadingImage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Combines the md5 check with per-request corner shaping.
	 */
	public void displayImage(String url, String md5, ImageView imageView, int loadingImage, int cornerRadius) {
		this.cornerRadius = cornerRadius;
		imageViewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(loadingImage);
		}
		if (bitmap != null) {
			if (this.cornerRadius == 0) {
				imageView.setImageBitmap(bitmap);
			} else if (this.cornerRadius == 360) {
				imageView.setImageBitmap(Utils.toRoundBitmap(bitmap));
			} else {
				imageView.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap, this.cornerRadius));
			}
		} else {
			submitLoad(url, imageView, loadingImage, md5);
			imageView.setImageResource(loadingImage);
		}
	}
	

	/**
	 * 读取URL图片 不设置默认图片
	 * 
	 * @param url
	 * @param imageView
	 */
	public void displayImageWithNodefault(String url, ImageView imageView) {
		// Passing placeholder 0 means nothing is shown while loading or on failure, since
		// DisplayBitmapTask skips setImageResource for 0.
		cornerRadius = 0;
		imageViewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else {
			submitLoad(url, imageView, 0, "");
		}
	}
}
