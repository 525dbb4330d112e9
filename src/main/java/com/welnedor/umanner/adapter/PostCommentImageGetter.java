/*
 * Supplies drawables for Html.fromHtml image tags by treating each tag's source as a numeric
 * drawable resource id, loaded through the PostCommentAdapter's context resources.
 */
package com.welnedor.umanner.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class PostCommentImageGetter implements Html.ImageGetter {
	final PostCommentAdapter adapter;
	PostCommentImageGetter(PostCommentAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public Drawable getDrawable(String source) {
		// The source must be a decimal integer, for example "123" gives resource id 123; other
		// text throws NumberFormatException.
		int resId = Integer.parseInt(source);
		Drawable drawable = this.adapter.context.getResources().getDrawable(resId);
		// Drawables start with empty bounds, so without this the image would occupy no space in
		// the rendered text.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
		return drawable;
	}
}
