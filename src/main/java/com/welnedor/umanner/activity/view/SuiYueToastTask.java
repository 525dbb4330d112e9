/*
 * Runnable that shows a short toast with a fixed literal text on the owning view's context. It
 * takes no message argument.
 */
package com.welnedor.umanner.activity.view;

import android.widget.Toast;

class SuiYueToastTask implements Runnable {
	final SuiYueImageView owner;

	SuiYueToastTask(SuiYueImageView ctx) {
		owner = ctx;
	}

	@Override
	public void run() {
		Toast.makeText(owner.context, "aaa", Toast.LENGTH_SHORT).show();
	}
}
