/*
 * Reads and writes string values in the app's default SharedPreferences, fetching the preferences
 * again on each call.
 */
package com.welnedor.umanner.util;

import android.content.Context;
import android.preference.PreferenceManager;

/** Strings in the app's default preferences. */
public class PreferenceUtils {

	public static String getPrefString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		// commit writes to storage before it returns; its success result is ignored.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}
