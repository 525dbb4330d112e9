/*
 * Shows a short toast with the given message in the context of FragmentGongbang's root view, so
 * that view must already be inflated.
 */
package com.welnedor.umanner.fragment;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final GongbangUiHelper helper;
	private final String message;
	ToastRunnable(GongbangUiHelper helper, String message) {
		this.helper = helper;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(helper.gongbang.rootView.getContext(), message, Toast.LENGTH_SHORT).show();
	}
}
