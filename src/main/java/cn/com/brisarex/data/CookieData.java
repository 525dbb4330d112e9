/*
 * Stores cookie text in the private SharedPreferences file http_cookie, with the session string
 * under key PHPSESSID. getCookie joins an HttpClient's cookies into one name=value; string and
 * saves it there, isCookId reports whether such a string is present, and clearCookie empties it.
 * getCookie writes through mContext, which only getInstance sets, so getInstance must run before
 * getCookie.
 */
package cn.com.brisarex.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;

public class CookieData {

	public static final String COOKIE = "http_cookie";
	public static final String COOKID = "http_cookid";

	public static final String SID = "PHPSESSID";// 会话ID
	public static CookieData instance = null;
	public static Context mContext = null;

	public CookieData(Context context) {
	}

	/**
	 * Writes an empty string rather than removing the key, and isCookId treats that as no session.
	 */
	public static void clearCookie(Context context) {
		savePreference(context, SID, "");
	}

	public static CookieData getInstance(Context cxt) {
		if (instance == null) {
			instance = new CookieData(cxt);
		}
		mContext = cxt;
		return instance;
	}

	// 读取Cookie数据
	public static String getPreference(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(COOKIE, Context.MODE_PRIVATE);
		return preferences.getString(key, "");
	}

	/**
	 * 判断是否存在会话ID
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isCookId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(COOKIE, Context.MODE_PRIVATE);
		// An absent key, an empty string and the literal text null all count as no session.
		if ((preferences.getString(SID, "") != null) && (!preferences.getString(SID, "").equals("")) && !preferences.getString(SID, "").equals("null")) {
			return true;
		}
		return false;
	}

	// 保存Cookie数据
	public static void savePreference(Context context, String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(COOKIE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks the caller until the value is saved.
		editor.commit();
	}

	public void getCookie(HttpClient client) {
		List<Cookie> cookies = ((AbstractHttpClient) client).getCookieStore().getCookies(); // 获取cookie
		StringBuffer AuthCookie = new StringBuffer();
		// Cookies with an empty name or value are skipped. Example: cookies a=1 and b=2 give
		// "a=1;b=2;", with a trailing semicolon.
		for (int i = 0; i < cookies.size(); i++) {
			Cookie cook = cookies.get(i);
			String key = cook.getName(); // 获取key
			String value = cook.getValue(); // 获取Value
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				AuthCookie.append(key + "=");
				AuthCookie.append(value + ";");
			}

		}
		savePreference(mContext, SID, AuthCookie.toString());

	}
}
