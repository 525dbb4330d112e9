package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one HouYuan row, looked up once and kept as the row's tag.
 */
class HouYuanViewHolder {
	 final HouYuanAdapter adapter;
	//头像
	 TextView subjectView;
	 TextView dateView;
	 ImageView imageView;
	 TextView titleView;
	 TextView summaryView;
	 TextView authorView;
	 TextView replyView;
	 TextView countView;
	 TextView likeView;
	 ImageView coverView;
	 HouYuanViewHolder(HouYuanAdapter adapter){
		this.adapter = adapter;
	}
	
}
