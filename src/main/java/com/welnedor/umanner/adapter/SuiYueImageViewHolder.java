package com.welnedor.umanner.adapter;

import android.widget.ImageView;

/**
 * Holds the image view of one SuiYue row for reuse.
 */
class SuiYueImageViewHolder {
	final SuiYueImageAdapter adapter;
	ImageView imageView;
	 SuiYueImageViewHolder(SuiYueImageAdapter adapter){
		this.adapter = adapter;
	}
}
