/*
 * Runnable posted by TeaPostHeaderUiHelper.refreshUi that fills the header views on the UI thread.
 * It loads the type icon into the avatar, sets the type name, and sets the date text to the
 * publish_before string followed by the post count.
 */
package com.welnedor.umanner.activity.view;

import android.text.TextUtils;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.TypeEntity;

import com.welnedor.umanner.R;

class RefreshTeaUiTask implements Runnable {
	final TeaPostHeaderUiHelper helper;
	/**
	 * Text appended to the publish_before string, stored as given.
	 */
	private final String postCount;
	/**
	 * Supplies the icon URL and name. It is dereferenced without a check, so it must not be null.
	 */
	private final TypeEntity entity;

	RefreshTeaUiTask(TeaPostHeaderUiHelper ctx, TypeEntity typeEntity, String count) {
		helper = ctx;
		entity = typeEntity;
		postCount = count;
	}

	@Override
	public void run() {
		// TextUtils.isEmpty is true for null or "", so the avatar then keeps the image it already
		// showed.
		if (!TextUtils.isEmpty(entity.getIcon())) {
			ImageLoader.getInstance(helper.owner.context).displayImage(entity.getIcon(), helper.owner.avatarView,
					R.drawable.image_default);
		}
		helper.owner.nameText.setText(entity.getName());
		// postCount is appended right after the publish_before text, with no separator.
		helper.owner.dateText.setText(helper.owner.context.getResources().getString(R.string.publish_before) + postCount);
	}
}
