/*
 * Runnable that shows the captured message as a short toast on the MyCollectView's context.
 */
package com.welnedor.umanner.activity.view;

import android.widget.Toast;

class ShowMyCollectToastTask implements Runnable {
	final MyCollectUiHelper helper;
	private final String message;

	ShowMyCollectToastTask(MyCollectUiHelper ctx, String str) {
		helper = ctx;
		message = str;
	}

	@Override
	public void run() {
		Toast.makeText(helper.owner.context, this.message, Toast.LENGTH_SHORT).show();
	}
}
