/*
 * Shows NewScoreEntity records in rows that reuse the item_gongbang_project layout. Each row shows
 * the user name, the reason and the score, plus the user's avatar. getView recycles rows through a
 * GongBangScoreViewHolder in the view tag. It rewrites every shown field on each bind, so no
 * values from a previous row remain.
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

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.NewScoreEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class GongBangScoreAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<NewScoreEntity> scores = null;
	private LayoutInflater inflater = null;

	public GongBangScoreAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Zero rows until setListData supplies a list.
		return scores == null ? 0 : scores.size();
	}

	@Override
	public Object getItem(int position) {
		return scores == null ? null : scores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GongBangScoreViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gongbang_project, null);
			holder = new GongBangScoreViewHolder(this);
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
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.item_gongbang_unit);
			convertView.setTag(holder);
		} else {
			holder = (GongBangScoreViewHolder) convertView.getTag();
		}

		NewScoreEntity score = scores.get(position);
		holder.layout.setBackgroundDrawable(null);
		// Setting the small default avatar first replaces the previous row's picture before
		// ImageLoader is asked for the new one. ImageLoader has game_picture as its own fallback
		// drawable.
		holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_avatar_small));
		// The "" prefix turns null fields into the text "null". The score is converted to text the
		// same way, whatever its type.
		holder.titleView.setText(""+score.getUsername());
		holder.nameView.setText(""+score.getReason());
		holder.dateView.setText(""+score.getScore());
		ImageLoader.getInstance(context).displayImage(score.getAvatar(),holder.imageView, R.drawable.game_picture);

		return convertView;
	}

	/**
	 * Held by reference; getView indexes it directly.
	 */
	public void setListData(ArrayList<NewScoreEntity> scores) {
		this.scores = scores;
	}
}
