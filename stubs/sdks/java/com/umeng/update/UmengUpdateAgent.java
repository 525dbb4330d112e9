// Stand-in for the Umeng update SDK (not available): only the members the app calls; it checks nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
