/*
 * Caches an image view and the name, content, date and reply text views of one comment row, with
 * its CommentAdapter.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	 final CommentAdapter adapter;
	 ImageView imageView;
	 TextView nameView;
	 TextView contentView;
	 TextView dateView;
	 TextView replyView;
	 CommentViewHolder(CommentAdapter adapter){
		this.adapter = adapter;
	}
}
