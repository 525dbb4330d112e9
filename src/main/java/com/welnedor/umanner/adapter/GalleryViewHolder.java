/*
 * Caches the single ImageView of one gallery row together with its GalleryAdapter.
 */
package com.welnedor.umanner.adapter;

import android.widget.ImageView;

class GalleryViewHolder {
	 final GalleryAdapter adapter;
	 ImageView imageView;
	 GalleryViewHolder(GalleryAdapter adapter){
		this.adapter = adapter;
	}
}
