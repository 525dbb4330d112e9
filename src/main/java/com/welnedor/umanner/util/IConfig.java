package com.welnedor.umanner.util;

import android.os.Environment;

/**
 * Paths the app keeps its files under.
 */
public class IConfig {
	/** Root of the external storage; the app's folders are below it. */
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();
}
