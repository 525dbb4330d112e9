/*
 * Caches a menu row's label view so HomeMenuAdapter can reuse recycled rows.
 */
package com.welnedor.umanner.fragment;

import android.widget.TextView;

class MenuViewHolder {
	final HomeMenuAdapter adapter;
	TextView label;
	MenuViewHolder(HomeMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
