/*
 * Shows a short toast with a fixed message each time it is run, using the toaster's editor as the
 * context.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class EditorToastRunnable implements Runnable {
	final EditorToaster toaster;
	private final String message;

	EditorToastRunnable(EditorToaster toaster, String message) {
		this.toaster = toaster;
		this.message = message;
	}

	public void run() {
		Toast.makeText(toaster.editor, message, Toast.LENGTH_SHORT).show();
	}
}
