/*
 * Adapts a list of CommentEntity records into rows from item_comment_list. Each row shows the
 * commenter's avatar and one HTML line with the author and the message. setListData stores the
 * list. getView reuses recycled rows through a CommentViewHolder kept in the view tag.
 */
package com.welnedor.umanner.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.CommentEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

	private Context context = null;
	
	private ArrayList<CommentEntity> comments = null ;					// 数据集
	
	private LayoutInflater inflater = null ;							// 视图片段加载器
	
	public CommentAdapter(Context context) {
		this.context = context ;
		this.inflater = LayoutInflater.from(this.context) ;
	}

	@Override
	public int getCount() {
		// A null list, before setListData is called, shows as an empty list.
		return comments == null ? 0 : comments.size() ;
	}

	@Override
	public Object getItem(int position) {
		return comments == null ? null : comments.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null ;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_comment_list, null) ;
			// The holder lets recycled rows skip the findViewById calls below.
			holder = new CommentViewHolder(this) ;
			holder.nameView = (TextView) convertView.findViewById(R.id.comment_content);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_list_item2);
			holder.imageView = (ImageView) convertView.findViewById(R.id.comment_icon);
			holder.dateView = (TextView) convertView.findViewById(R.id.item_article_date);
			holder.replyView = (TextView) convertView.findViewById(R.id.item_article_like);
			convertView.setTag(holder);
		}else{
			holder = (CommentViewHolder) convertView.getTag() ;
		}
		
		// Indexes the list directly, so a list must have been set before the view asks for rows.
		CommentEntity comment = comments.get(position);
		// The name view stays hidden. Author and message are shown together in contentView as one
		// HTML string, for example "name:text".
		holder.nameView.setVisibility(View.GONE);
		holder.contentView.setText(Html.fromHtml(comment.getUsername()+":"+comment.getMessage()));
		
		
		// The avatar is set on every bind, so a recycled row's icon is replaced for the new
		// position, with default_avatar_small as the fallback drawable.
		ImageLoader.getInstance(context).displayImage(comment.getAvatar(), holder.imageView,R.drawable.default_avatar_small);

		return convertView;
	}
	
	/**
	 * Keeps the caller's list by reference; no refresh is triggered here.
	 */
	public void setListData(ArrayList<CommentEntity> comments){
		this.comments = comments;
	}
		
}
