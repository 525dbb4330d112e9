/*
 * Caches the layout, title, name, image, date and score views of one GongBangScoreAdapter row; all
 * view fields start null until assigned.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GongBangScoreViewHolder {
	 final GongBangScoreAdapter adapter;
	 RelativeLayout layout;
	 TextView titleView;
	 TextView nameView;
	 ImageView imageView;
	 TextView dateView;
	 TextView scoreView;
	 
	 GongBangScoreViewHolder(GongBangScoreAdapter adapter){
		this.adapter = adapter;
	}
}
