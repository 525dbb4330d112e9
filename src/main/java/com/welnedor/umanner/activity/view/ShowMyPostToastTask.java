/*
 * Runnable that shows the captured message as a short toast on the MyPostView's context.
 */
package com.welnedor.umanner.activity.view;

import android.widget.Toast;

class ShowMyPostToastTask implements Runnable {
	final MyPostUiHelper helper;
	private final String message;

	ShowMyPostToastTask(MyPostUiHelper ctx, String str) {
		helper = ctx;
		message = str;
	}

	@Override
	public void run() {
		Toast.makeText(helper.owner.context, this.message, Toast.LENGTH_SHORT).show();
	}
}
