// Stand-in for the Baidu ads SDK (not available): only the members the app calls.
package com.baidu.mobads;

import android.content.Context;

public class AdView {

	public static void setAppSid(Context context, String appSid) {
	}

	public static void setAppSec(Context context, String appSec) {
	}
}
