/*
 * Static helpers whose only shared state is one Random: URL encoding, hashing, screen size and
 * density conversion, package version lookup, folder creation, date formatting and rounding bitmap
 * corners.
 */
package com.welnedor.umanner.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ToolsUtil {
	private static final Random random = new Random();

	/** URL-encodes text in GBK, the forum's charset, for a query string. */
	public static String gbkString(String text) {
		try {
			// URLEncoder also turns spaces into "+"; if the charset is not supported, the text is
			// returned unencoded.
			return URLEncoder.encode(text, "GBK");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/** The MD5 of the text as 32 lower-case hex digits. */
	public static String stringMD5(String text) {
		return cn.com.brisarex.util.Utils.stringMD5(text);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int px2dip(Context context, int px) {
		// Adding 0.5 before truncating rounds to the nearest value: 45 px at density 2 gives 22.5
		// + 0.5, which becomes 23.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static float pixelToDp(Context context, int px) {
		// Not rounded, so the same 45 px gives 22.5.
		return px / context.getResources().getDisplayMetrics().density;
	}

	public static String getVersionName(Context context) {
		try {
			// Flags of 0 ask for the basic package info only; a package that cannot be found gives
			// "".
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** A random number from 1 to n. */
	public static int getIndex(int n) {
		// nextInt(n) yields 0 to n - 1, so the result runs from 1 to n; n must be positive, or
		// nextInt throws.
		return random.nextInt(n) + 1;
	}

	/** Creates the app's folders on the external storage. */
	public static void createFolder() {
		// mkdirs also creates any missing parent folders, and a folder that already exists is left
		// as it is.
		new File(IConfig.SDCARD_PATH + "/umanner/camera/").mkdirs();
	}

	public static String timeFormat(long millis, String pattern) {
		// A new formatter is made on each call, using the default locale and time zone, so no
		// formatter is shared between threads.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/** The bitmap with its corners rounded to the radius px (360 makes a round avatar). */
	public static Bitmap toRoundCorner(Bitmap bitmap, int px) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The rounded rectangle is drawn first as a mask; SRC_IN then keeps the bitmap's pixels
		// only where the mask is opaque, which leaves the corners transparent.
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), px, px, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
