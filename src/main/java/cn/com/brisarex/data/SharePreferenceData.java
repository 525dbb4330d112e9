/*
 * Caches response text per URL in the private SharedPreferences file data_cache, using the URL as
 * the key.
 */
package cn.com.brisarex.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceData {

	public static SharePreferenceData instance = null;

	private Context appContext = null;
	public SharedPreferences sharedPreferences = null;

	public SharePreferenceData(Context cxt) {
		appContext = cxt;
		// The file is opened from the application context. Later getInstance calls reuse this
		// first instance, whatever context they pass.
		sharedPreferences = appContext.getApplicationContext().getSharedPreferences("data_cache", Context.MODE_PRIVATE);
	}

	public static SharePreferenceData getInstance(Context cxt) {
		if (instance == null) {
			instance = new SharePreferenceData(cxt);
		}
		return instance;
	}

	// get connect result
	public String getResult(String url) {

		// Returns an empty string when nothing has been saved for the URL.
		return sharedPreferences.getString(url, "");
	}

	// save connect result
	public void setResult(String result, String url) {
		// Note the argument order: the result comes first, then the url key. commit blocks until
		// the value is written.
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putString(url, result);
		e.commit();
	}

}
