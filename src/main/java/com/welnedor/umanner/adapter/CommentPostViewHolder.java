/*
 * Caches the child views of one comment-post row beside its CommentPostAdapter; it keeps both a
 * coverView and an imageView, and every view field is null until assigned.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentPostViewHolder {
	 final CommentPostAdapter adapter;
	//头像
	 TextView dateView;
	 TextView timeView;
	 ImageView avatarView;
	 TextView titleView;
	 TextView subjectView;
	 TextView summaryView;
	 TextView authorView;
	 TextView replyView;
	 TextView countView;
	 ImageView coverView;
	 TextView likeView;
	 TextView shareView;
	 ImageView imageView;
	CommentPostViewHolder(CommentPostAdapter adapter){
		this.adapter = adapter;
	}
	
}
