/*
 * Caches the layout, title, name, image, date and count views of one GongBangProjectAdapter row;
 * all view fields start null until assigned.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GongBangProjectViewHolder {
	 final GongBangProjectAdapter adapter;
	 RelativeLayout layout;
	 TextView titleView;
	 TextView nameView;
	 ImageView imageView;
	 TextView dateView;
	 TextView countView;
	 GongBangProjectViewHolder(GongBangProjectAdapter adapter){
		this.adapter = adapter;
	}
}
