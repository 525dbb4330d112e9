/*
 * Caches the body, title, author, time, reply, delete and both recommend text views plus two image
 * views of one HouYuanAdapter row; fields are null until assigned.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HouYuanViewHolder {
	 final HouYuanAdapter adapter;
	//头像
	 TextView bodyView;
	 TextView recommendAddView;
	 ImageView imageView;
	 TextView titleView;
	 TextView authorView;
	 TextView timeView;
	 TextView replyView;
	 TextView deleteView;
	 TextView recommendSubView;
	 ImageView avatarView;
	 HouYuanViewHolder(HouYuanAdapter adapter){
		this.adapter = adapter;
	}
	
}
