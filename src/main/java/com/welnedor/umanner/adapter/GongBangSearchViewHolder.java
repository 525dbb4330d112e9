/*
 * Caches the layout, image, rank, name, date, count and score views of one GongBangSearchAdapter
 * row; view fields start null until assigned.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GongBangSearchViewHolder {
	 final GongBangSearchAdapter adapter;
	 RelativeLayout layout;
	 ImageView imageView;
	 TextView rankView;
	 TextView nameView;
	 TextView dateView;
	 TextView countView;
	 TextView scoreView;
	 GongBangSearchViewHolder(GongBangSearchAdapter adapter){
		this.adapter = adapter;
	}
}
