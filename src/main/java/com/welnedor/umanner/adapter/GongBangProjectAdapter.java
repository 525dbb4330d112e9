/*
 * Produces rows from item_gongbang_project for a list of GameEntity items. getView fills every row
 * with the same fixed title, category text and score literals, and reads nothing from the game at
 * that position. The list only determines how many rows exist, through getCount. Rows are recycled
 * through a GongBangProjectViewHolder stored in the view tag.
 */
package com.welnedor.umanner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class GongBangProjectAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<GameEntity> games = null;
	private LayoutInflater inflater = null;

	public GongBangProjectAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return games == null ? 0 : games.size();
	}

	@Override
	public Object getItem(int position) {
		return games == null ? null : games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GongBangProjectViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gongbang_project, null);
			holder = new GongBangProjectViewHolder(this);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.item_layout);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_head);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_gongbang_name);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.item_gongbang_num);
			holder.countView = (TextView) convertView
					.findViewById(R.id.item_gongbang_unit);
			convertView.setTag(holder);
		} else {
			holder = (GongBangProjectViewHolder) convertView.getTag();
		}

		// Clears any background the recycled layout had.
		holder.layout.setBackgroundDrawable(null);
		
		// Literal text, identical for every position. imageView and countView keep whatever the
		// layout defines.
		holder.titleView.setText("宇宙碰撞");
		holder.nameView.setText("益智");
		holder.dateView.setText("9.8");
		
		
		return convertView;
	}

	/**
	 * Only the size of this list affects the output.
	 */
	public void setListData(ArrayList<GameEntity> games) {
		this.games = games;
	}
}
