/*
 * Caches the image, name, content, date and reply views plus the LinearLayout of one
 * PostCommentAdapter row; PostCommentUpdateListener redraws its contentView.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PostCommentViewHolder {
	final PostCommentAdapter adapter;
	ImageView imageView;
	 TextView nameView;
	TextView contentView;
	 TextView dateView;
	 TextView replyView;
	 LinearLayout layout;
	PostCommentViewHolder(PostCommentAdapter adapter){
		this.adapter = adapter;
	}
}
