/*
 * Runnable that loads the owner's article picture into its image view through ImageLoader on the
 * owner's context, and passes pic_error as the drawable argument.
 */
package com.welnedor.umanner.activity.view;

import cn.com.brisarex.bitmap.ImageLoader;

import com.welnedor.umanner.R;

class PicDisplayTask implements Runnable {
	final SuiYueImageView owner;

	PicDisplayTask(SuiYueImageView ctx) {
		owner = ctx;
	}

	@Override
	public void run() {
		// With no article set, nothing is loaded and the image view keeps its current content.
		if (owner.articleEntity != null) {
			ImageLoader.getInstance(owner.context).displayImage(owner.articleEntity.getPic(), owner.imageView, R.drawable.pic_error);
		}
	}
}
