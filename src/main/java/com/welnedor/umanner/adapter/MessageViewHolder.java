/*
 * Caches the one content TextView of a MessageAdapter row.
 */
package com.welnedor.umanner.adapter;

import android.widget.TextView;

class MessageViewHolder {
	final MessageAdapter adapter;
	 TextView contentView;
	 MessageViewHolder(MessageAdapter adapter){
		this.adapter = adapter;
	}
}
