/*
 * Runnable that shows the captured message as a short toast on the TeaPostHeaderView's context.
 */
package com.welnedor.umanner.activity.view;

import android.widget.Toast;

class ShowTeaToastTask implements Runnable {
	final TeaPostHeaderUiHelper helper;
	private final String message;

	ShowTeaToastTask(TeaPostHeaderUiHelper ctx, String str) {
		helper = ctx;
		message = str;
	}

	@Override
	public void run() {
		Toast.makeText(helper.owner.context, this.message, Toast.LENGTH_SHORT).show();
	}
}
