/*
 * Runnable that shows the captured message as a short toast on the HouYuanHeaderView's context.
 */
package com.welnedor.umanner.activity.view;

import android.widget.Toast;

class ShowHouYuanToastTask implements Runnable {
	final HouYuanHeaderUiHelper helper;
	private final String message;

	ShowHouYuanToastTask(HouYuanHeaderUiHelper ctx, String str) {
		helper = ctx;
		message = str;
	}

	@Override
	public void run() {
		Toast.makeText(helper.owner.context, this.message, Toast.LENGTH_SHORT).show();
	}
}
