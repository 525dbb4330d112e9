/*
 * Runnable that shows or hides the MyCollect list view according to the flag captured when it is
 * created.
 */
package com.welnedor.umanner.activity.view;

import android.view.View;

class SetMyCollectVisibilityTask implements Runnable {
	final MyCollectUiHelper helper;
	private final boolean visible;

	SetMyCollectVisibilityTask(MyCollectUiHelper ctx, boolean visiTag) {
		helper = ctx;
		visible = visiTag;
	}

	@Override
	public void run() {
		if (visible) {
			helper.owner.listView.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden list frees its layout space.
			helper.owner.listView.setVisibility(View.GONE);
		}
	}
}
