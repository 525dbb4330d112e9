/*
 * Caches the layout, rank, cover, name, date, count and score views of one GongBangAdapter row;
 * all view fields start null until assigned.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GongBangViewHolder {
	 final GongBangAdapter adapter;
	 RelativeLayout layout;
	 TextView rankView;
	 ImageView coverView;
	 TextView nameView;
	 TextView dateView;
	 TextView countView;
	 TextView scoreView;
	 GongBangViewHolder(GongBangAdapter adapter){
		this.adapter = adapter;
	}
}
