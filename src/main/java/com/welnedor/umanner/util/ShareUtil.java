/*
 * Passes an article's title, text, link and picture address straight to ShareSDK.share, and holds
 * no state.
 */
package com.welnedor.umanner.util;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

public class ShareUtil {

	/**
	 * Shares an article: title, summary, link and picture. The only share flow is the system
	 * chooser, so silent and platform change nothing.
	 */
	public static void showShare(Context context, boolean silent, String platform, String title,
			String text, String url, String imageUrl) {
		// The context goes first, then the four article fields in order.
		ShareSDK.share(context, title, text, url, imageUrl);
	}
}
