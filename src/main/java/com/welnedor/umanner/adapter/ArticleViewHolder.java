/*
 * Caches the child views of one article row beside the ArticleAdapter that owns it; each view
 * field stays null until the creating code assigns it from the inflated layout.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ArticleViewHolder {
	 final ArticleAdapter adapter;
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
	 ImageView imageView;
	 TextView likeView;
	 TextView shareView;
	 RelativeLayout layout;
	 TextView moreView;
	 TextView deleteView;
	ArticleViewHolder(ArticleAdapter adapter){
		this.adapter = adapter;
	}
	
}
