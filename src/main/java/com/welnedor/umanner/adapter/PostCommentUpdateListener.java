/*
 * Lets an AnimatedGifDrawable redraw one comment row: each update() posts an invalidate of the
 * holder's contentView, which may be called from any thread, so the next frame gets drawn.
 */
package com.welnedor.umanner.adapter;

import com.welnedor.umanner.util.AnimatedGifDrawable;

class PostCommentUpdateListener implements AnimatedGifDrawable.UpdateListener {
	final PostCommentAdapter adapter;
	private final PostCommentViewHolder holder;
	PostCommentUpdateListener(PostCommentAdapter adapter,PostCommentViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	@Override
	public void update() {
		this.holder.contentView.postInvalidate();
	}

}
