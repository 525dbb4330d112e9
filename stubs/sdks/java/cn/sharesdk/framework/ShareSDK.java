// Stand-in for the ShareSDK vendor SDK (not available): only the members the app calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	/**
	 * Both timeouts are ignored, since this stub makes no network calls, unlike ShareSDK, which
	 * applies them to its requests.
	 */
	public static void setConnTimeout(int millis) {
	}

	public static void setReadTimeout(int millis) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}

	/** Opens the system share chooser with the title, the text, the link and the picture address. */
	public static void share(Context context, String title, String text, String url, String imageUrl) {
		StringBuilder body = new StringBuilder();
		for (String part : new String[] { text, url, imageUrl }) {
			if (!TextUtils.isEmpty(part)) {
				body.append(body.length() > 0 ? "\n" : "").append(part);
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body.toString());
		context.startActivity(Intent.createChooser(send, title));
	}
}
