/*
 * Binds a list of ArticleEntity records to rows inflated from item_publish_list for an Android
 * list view. setListData supplies the list and setUserId chooses which pair of counters appear.
 * Both only store a value and neither calls notifyDataSetChanged. getView reuses a recycled row
 * through the ViewHolder kept in its tag. It then fills the category label, the title, an optional
 * picture and, when a summary exists, the summary block with its counters. Category names are read
 * once from a string array resource in the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.ArticleEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

public class ArticleAdapter extends BaseAdapter {

	Context context = null;
	/**
	 * Backing list, which stays null until setListData is called; until then getCount reports 0
	 * rows. It is held by reference, so changes made to it from outside show up on the next
	 * getView.
	 */
	private ArrayList<ArticleEntity> articles = null;
	private LayoutInflater inflater = null ;
	/**
	 * Category labels, indexed by catid minus one and loaded once from R.array.article_category.
	 */
	private String[] categoryNames;
	/**
	 * Empty means no user. Any non-empty value switches the first two counters from click counts
	 * to recommend counts.
	 */
	private String userId = "";
	
	public ArticleAdapter(Context context) {
		
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		categoryNames = context.getResources().getStringArray(R.array.article_category);
		
	}
	
	@Override
	public int getCount() {
		return articles == null ? 0 : articles.size() ;
	}

	@Override
	public Object getItem(int position) {
		return articles == null ? null : articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = null ;
		// A row is inflated only when no recycled view is offered. The holder caches every
		// findViewById lookup so that reused rows skip them.
		if(convertView == null){
			// Inflating with a null parent means the root's layout_ attributes from the XML are
			// not applied.
			convertView = inflater.inflate(R.layout.item_publish_list, null) ;
			holder = new ArticleViewHolder(this) ;
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_list_layout);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_list_item1);
			holder.subjectView = (TextView) convertView.findViewById(R.id.item_list_item2);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_list_item2_result);
			holder.summaryView = (TextView) convertView.findViewById(R.id.comment_content);
			holder.authorView = (TextView) convertView.findViewById(R.id.item_article_author);
			holder.dateView = (TextView) convertView.findViewById(R.id.item_article_date);
			holder.likeView = (TextView) convertView.findViewById(R.id.item_article_like);
			holder.shareView = (TextView) convertView.findViewById(R.id.item_article_share);
			holder.replyView = (TextView) convertView.findViewById(R.id.item_article_reply);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.item_avatar);
			holder.countView = (TextView) convertView.findViewById(R.id.item_article_subject);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_article_subject3);
			holder.moreView = (TextView) convertView.findViewById(R.id.item_article_more);
			holder.deleteView = (TextView) convertView.findViewById(R.id.item_article_delete);
			convertView.setTag(holder) ;
		}else{
			holder = (ArticleViewHolder) convertView.getTag() ;
		}
		
		// Reads straight from articles, so getView relies on setListData having supplied a list
		// that contains this position.
		ArticleEntity article = articles.get(position);
		// category label: catid 1-9 maps to the string array, no catid uses the first entry
		String catid = article.getCatid();
		if (!TextUtils.isEmpty(catid)) {
			// Integer.valueOf expects a numeric catid here; for example, catid "3" selects
			// categoryNames[2].
			switch (Integer.valueOf(catid)) {
			case 1:
				holder.deleteView.setText(categoryNames[0]);
				break;
			case 2:
				holder.deleteView.setText(categoryNames[1]);

				break;
			case 3:
				holder.deleteView.setText(categoryNames[2]);

				break;
			case 4:
				holder.deleteView.setText(categoryNames[3]);

				break;
			case 5:
				holder.deleteView.setText(categoryNames[4]);

				break;
			case 6:
				holder.deleteView.setText(categoryNames[5]);

				break;
			case 7:
				holder.deleteView.setText(categoryNames[6]);

				break;
			case 8:
				holder.deleteView.setText(categoryNames[7]);

				break;
			case 9:
				holder.deleteView.setText(categoryNames[8]);

				break;

				
			default:
				break;
			}
		}else {
			holder.deleteView.setText(categoryNames[0]);

		}
		
		// The title is parsed as HTML, so markup in it renders as styled text.
		holder.titleView.setText(Html.fromHtml(article.getTitle()));
		
		// Rows without a picture collapse the image view. Otherwise ImageLoader fetches the
		// picture, with the big default avatar as its fallback drawable.
		if(TextUtils.isEmpty(article.getPic())){
			holder.imageView.setVisibility(View.GONE);
		}else{
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(context).displayImage(article.getPic(), holder.imageView,R.drawable.default_avatar_big);
		}
		
		// The whole summary block (holder.layout) is hidden when there is no summary, so the
		// avatar, counters and date render only for articles that have one.
		if (TextUtils.isEmpty(article.getSummary())) {
			
			holder.layout.setVisibility(View.GONE);
		}else{
			holder.layout.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(context).displayImage(article.getAvatar(), holder.avatarView,R.drawable.default_avatar_small);

			holder.countView.setVisibility(View.GONE);
			
			// Author and summary are joined into one HTML string, in the same form as the comment
			// rows.
			holder.timeView.setText(Html.fromHtml(article.getUsername()+":"+article.getSummary()));
			// moreView shows the raw dateline string as delivered.
			holder.moreView.setText(article.getDateline());
			
			// with a user id the recommend counts are shown, otherwise the click counts
			String dateval = "" ;
			String likeval = "" ;
			String shareval = "" ;
			if (!TextUtils.isEmpty(userId)) { 
				dateval = article.getRecommend_add();
				likeval = article.getRecommend_sub();
			} else {
				dateval = article.getClick1();
				likeval = article.getClick2();
			}
			// The comment count is used in both modes.
			shareval = article.getCommentnum();
			
			// An empty counter is shown as "0" rather than left blank. Visibility is set in both
			// branches because the view may be recycled from another row.
			if (TextUtils.isEmpty(dateval)) {
				holder.dateView.setVisibility(View.VISIBLE);
				holder.dateView.setText("0");
			}else {
				holder.dateView.setVisibility(View.VISIBLE);
				holder.dateView.setText(dateval);

			}
			if (TextUtils.isEmpty(likeval)) {
				holder.likeView.setVisibility(View.VISIBLE);
				holder.likeView.setText("0");
			}else {
				holder.likeView.setVisibility(View.VISIBLE);
				holder.likeView.setText(likeval);

			}
			if (TextUtils.isEmpty(shareval)) {
				holder.shareView.setVisibility(View.VISIBLE);
				holder.shareView.setText("0");
			}else {
				holder.shareView.setVisibility(View.VISIBLE);
				holder.shareView.setText(shareval);

			}
		}
		
		// replyView is hidden whether or not a user id is set.
		if (TextUtils.isEmpty(userId)) {
			holder.replyView.setVisibility(View.GONE);
		}else {
			holder.replyView.setVisibility(View.GONE);

		}
		
		// A new ArticleDeleteListener bound to this adapter is attached on each bind, replacing
		// the listener left on a recycled row.
		holder.replyView.setOnClickListener(new ArticleDeleteListener(this));
		
		
		return convertView;
	}
	
	/**
	 * Stores the reference only and does not call notifyDataSetChanged, so this call does not
	 * redraw the list view.
	 */
	public void setListData(ArrayList<ArticleEntity> articles){
		this.articles = articles ;
	}
	
	/**
	 * Takes effect on rows bound after the call, because getView reads userId on every bind.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
