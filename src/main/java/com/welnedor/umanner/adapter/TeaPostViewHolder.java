/*
 * Caches the subject, summary, author, date, recommend and reply text views and the avatar and
 * cover image views that TeaPostAdapter fills for each row.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TeaPostViewHolder {
	final TeaPostAdapter adapter;
	TextView subjectView;
	TextView summaryView;
	ImageView avatarView;
	ImageView coverView;
	TextView authorView;
	TextView dateView;
	TextView recommendAddView;
	TextView recommendSubView;
	TextView repliesView;
	TeaPostViewHolder(TeaPostAdapter adapter){
		this.adapter = adapter;
	}
}
