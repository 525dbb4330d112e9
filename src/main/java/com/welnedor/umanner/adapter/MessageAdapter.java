/*
 * Supplies list rows for a list of MessageEntity objects, where the list size sets the row count
 * but each row's text is one fixed string rather than data from the entity.
 */
package com.welnedor.umanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brisarex.parse.entity.MessageEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<MessageEntity> messages = null;
	private LayoutInflater inflater = null;

	public MessageAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		// Rows are inflated once and the TextView is cached in a holder kept as the tag; reused
		// rows get the same text set again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_item_view, null);
			holder = new MessageViewHolder(this);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_msg);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		String content = "安卓你丫什么时候才能真正强大市场应用强大!";
		holder.contentView.setText(content);
		return convertView;
	}

	public void setListData(ArrayList<MessageEntity> data) {
		// Stores the reference only; the caller must call notifyDataSetChanged.
		this.messages = data;
	}
}
