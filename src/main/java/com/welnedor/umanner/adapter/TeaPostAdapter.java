/*
 * List adapter that renders GameEntity items as post rows: subject, summary and date are parsed as
 * HTML, the recommend, reply and author fields are set as plain text, and the avatar and an
 * optional cover are loaded through ImageLoader. The list is supplied through setListData and used
 * in place; with none set the adapter reports zero rows. Rows are recycled with a
 * TeaPostViewHolder stored in each view's tag.
 */
package com.welnedor.umanner.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

public class TeaPostAdapter extends BaseAdapter{
	private Context context = null;
	private ArrayList<GameEntity> games = null;
	private LayoutInflater inflater = null;
	public TeaPostAdapter(Context context){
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
		TeaPostViewHolder holder = null;
		// Views are looked up only for a newly inflated row; a recycled row reuses the holder kept
		// in its tag.
		if(convertView == null){
			convertView = this.inflater.inflate(R.layout.welnedor_sycc_2011_postcommentitem, null);
			holder = new TeaPostViewHolder(this);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.commentPostAvatar);
			holder.subjectView = (TextView)convertView.findViewById(R.id.commentPostSubject);
			holder.summaryView = (TextView)convertView.findViewById(R.id.commentPostSummary);
			holder.coverView = (ImageView)convertView.findViewById(R.id.commentPostCover);
			holder.authorView = (TextView)convertView.findViewById(R.id.commentPostAuthor);
			holder.dateView = (TextView)convertView.findViewById(R.id.commentPostDate);
			holder.recommendAddView = (TextView)convertView.findViewById(R.id.commentPostRecommendAdd);
			holder.recommendSubView = (TextView)convertView.findViewById(R.id.commentPostRecommendSub);
			holder.repliesView = (TextView)convertView.findViewById(R.id.commentPostReplies);
			convertView.setTag(holder);
		}else holder = (TeaPostViewHolder)convertView.getTag();
		
		// games is non-null here because getCount returns zero without a list, and the list view
		// asks only for positions below that count.
		GameEntity item = this.games.get(position);
		// Html.fromHtml turns markup such as <b>x</b> into styled text; summary and date go
		// through the same conversion.
		holder.subjectView.setText(Html.fromHtml(item.getSubject()));
		holder.summaryView.setText(Html.fromHtml(item.getSummary()));
		
		holder.recommendAddView.setText(item.getRecommend_add());
		holder.recommendSubView.setText(item.getRecommend_sub());
		holder.repliesView.setText(item.getReplies());
		holder.authorView.setText(item.getAuthor());
		holder.dateView.setText(Html.fromHtml(item.getDateline()));
		ImageLoader.getInstance(this.context).displayImage(item.getAvatar(),holder.avatarView,R.drawable.icon_user_photo);
		// An empty or null cover path hides the cover; the else branch must set VISIBLE again
		// because a recycled row may still be hidden from an earlier item without a cover.
		if(TextUtils.isEmpty(item.getCoverpath()))holder.coverView.setVisibility(View.GONE);
		else{
			holder.coverView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(this.context).displayImage(item.getCoverpath(), holder.coverView,R.drawable.nopic);
		}
		return convertView;
	}
	
	/**
	 * Stores the caller's list itself, not a copy, and notifies no observers, so rows refresh only
	 * after notifyDataSetChanged is called.
	 */
	public void setListData(ArrayList<GameEntity> games){
		this.games = games;
	}

	

}
