/*
 * Renders a ranked list of GameEntity entries from item_gongbang, with rank decoration decided
 * purely by list position. The caller's list order is therefore the ranking. Positions 0 to 2 get
 * medal backgrounds on a highlighted row, and later positions get a plain numbered row. Each row
 * also loads the cover image and shows the subject as HTML, the third option's value and the
 * scorev field, which falls back to "0".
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
public class GongBangAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<GameEntity> games = null;
	private LayoutInflater inflater = null;

	public GongBangAdapter(Context context) {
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
		GongBangViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gongbang, null);
			holder = new GongBangViewHolder(this);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.item_layout);
			holder.rankView = (TextView) convertView
					.findViewById(R.id.item_gongbang_index);
			holder.coverView = (ImageView) convertView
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
			holder = (GongBangViewHolder) convertView.getTag();
		}
		// the first three ranks get a medal icon, the rest show their number
		if (position == 0) {
			holder.rankView.setVisibility(View.VISIBLE);
			holder.rankView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gongbang_icon1));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_comment_widget_rank));
			holder.rankView.setText("");
		} else if (position == 1) {
			holder.rankView.setVisibility(View.VISIBLE);
			holder.rankView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gongbang_icon2));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_comment_widget_rank));
			holder.rankView.setText("");
		} else if (position == 2) {
			holder.rankView.setVisibility(View.VISIBLE);
			holder.rankView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gongbang_icon3));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_comment_widget_rank));
			holder.rankView.setText("");
		} else {
			// Backgrounds are cleared explicitly because a recycled view may come from a top-three
			// row. Without this, a medal could stay on, for example, row 7.
			holder.layout.setBackgroundDrawable(null);
			holder.rankView.setBackgroundDrawable(null);
			// Displayed numbers are 1-based: position 3 shows "4".
			holder.rankView.setText(""+(position+1));
		}
		
		GameEntity game = games.get(position);
		ArrayList<OptionEntity> options = game.getOptionlist();
		ImageLoader.getInstance(context).displayImage(game.getCoverpath(),holder.coverView, R.drawable.game_picture, 20);
		
		// Only the third option (index 2) is shown. Lists with fewer than three options leave
		// dateView empty.
		if (options!=null && options.size()>2) {
			OptionEntity op = options.get(2);
			// Option values may carry HTML. The "" prefix turns a null value into the text "null".
			holder.dateView.setText(Html.fromHtml(""+op.getValue()));
		} else {
			// Clearing is needed so that a recycled row does not keep the previous game's option
			// text.
			holder.dateView.setText("");
		}
		
		// The subject is parsed as HTML, with the same null-to-"null" conversion.
		holder.nameView.setText(Html.fromHtml(""+game.getSubject()));
		
		// A null or empty scorev shows "0", so the count view is always overwritten.
		if (!TextUtils.isEmpty(game.getScorev())) {
			holder.countView.setText(game.getScorev());
		}else {
			holder.countView.setText("0");

		}
		
		return convertView;
	}

	/**
	 * The order of this list sets the displayed ranks; the list is kept by reference.
	 */
	public void setListData(ArrayList<GameEntity> games) {
		this.games = games;
	}
}
