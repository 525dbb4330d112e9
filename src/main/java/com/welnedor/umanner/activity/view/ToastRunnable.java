/*
 * Runnable that shows a short toast with its stored message, using the context of the dispatcher's
 * view. It must run on the UI thread.
 */
package com.welnedor.umanner.activity.view;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final MyReplyUiDispatcher helper;
	private final String message;

	ToastRunnable(MyReplyUiDispatcher helper, String message) {
		this.helper = helper;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(this.helper.view.context, this.message, Toast.LENGTH_SHORT).show();
	}
}
