/*
 * Lists search results as GameEntity rows from item_gongbang_search. Rows have the same fields as
 * the ranked list but no rank decoration. On every bind, getView hides the rank view and clears
 * the backgrounds. It then loads the cover, shows the subject and the third option's value as
 * HTML, and shows the scorev field with "0" as fallback. Rows are recycled through a
 * GongBangSearchViewHolder kept as the view tag.
 */
package com.welnedor.umanner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.GameEntity.OptionEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class GongBangSearchAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<GameEntity> games = null;
	private LayoutInflater inflater = null;

	public GongBangSearchAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Zero rows until setListData is given a list.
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GongBangSearchViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gongbang_search, null);
			holder = new GongBangSearchViewHolder(this);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.item_layout);
			holder.rankView = (TextView) convertView
					.findViewById(R.id.item_gongbang_index);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_head);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.item_gongbang_name);
			holder.countView = (TextView) convertView
					.findViewById(R.id.item_gongbang_num);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.item_gongbang_unit);
			convertView.setTag(holder);
		} else {
			holder = (GongBangSearchViewHolder) convertView.getTag();
		}
		// Backgrounds and the rank view are reset on each bind so that search rows never carry
		// rank styling. The rank is hidden rather than numbered.
		holder.layout.setBackgroundDrawable(null);
		holder.rankView.setBackgroundDrawable(null);
		holder.rankView.setVisibility(View.GONE);
		GameEntity game = games.get(position);
		ArrayList<OptionEntity> options = game.getOptionlist();
		ImageLoader.getInstance(context).displayImage(game.getCoverpath(),holder.imageView, R.drawable.game_picture, 20);

		// Only the third option (index 2) is shown. Shorter lists leave dateView empty.
		if (options!=null && options.size()>2) {
			OptionEntity op = options.get(2);
			holder.dateView.setText(Html.fromHtml(""+op.getValue()));
		} else {
			// Cleared so that a recycled row does not keep the previous game's option text.
			holder.dateView.setText("");
		}

		// The subject is parsed as HTML; a null subject becomes the text "null" through the ""
		// prefix.
		holder.nameView.setText(Html.fromHtml(""+game.getSubject()));

		// A null or empty scorev falls back to "0", so the count view is always overwritten on
		// recycled rows.
		if (!TextUtils.isEmpty(game.getScorev())) {
			holder.countView.setText(game.getScorev());
		}else {
			holder.countView.setText("0");

		}

		return convertView;
	}

	/**
	 * Replaces the list reference without a refresh.
	 */
	public void setListData(ArrayList<GameEntity> games) {
		this.games = games;
	}
}
