/*
 * Feeds the home menu list from ActivityHome's menuItems array, one text row per element, with the
 * position used as item id.
 */
package com.welnedor.umanner.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnedor.umanner.R;

class HomeMenuAdapter extends BaseAdapter {

	final ActivityHome home;

	public HomeMenuAdapter(ActivityHome home) {
		this.home = home;
	}

	@Override
	public int getCount() {
		return home.menuItems.length;
	}

	@Override
	public Object getItem(int position) {
		return home.menuItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder;

		// A fresh row is inflated only when no recycled view is given; its label lookup is cached
		// in a MenuViewHolder stored as the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(home).inflate(R.layout.menu_item,
					null);
			holder = new MenuViewHolder(this);
			holder.label = ((TextView) convertView.findViewById(R.id.item_label));
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		holder.label.setText(home.menuItems[position]);

		return convertView;

	}
}
