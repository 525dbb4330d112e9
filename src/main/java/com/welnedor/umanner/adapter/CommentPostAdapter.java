/*
 * Lists GameEntity posts in rows from item_comment_post. Each row mixes fields of the post with
 * the name and avatar held by the UserData singleton. getView looks up the UserData instance on
 * every bind, so every row shows the same user values in countView and coverView. All other fields
 * come from the post at that position. Rows are recycled through a CommentPostViewHolder stored as
 * the view tag, and setListData only swaps the list reference.
 */
package com.welnedor.umanner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

public class CommentPostAdapter extends BaseAdapter {

	Context context = null;
	private ArrayList<GameEntity> games = null;
	private LayoutInflater inflater = null;

	public CommentPostAdapter(Context context) {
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
		CommentPostViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment_post, null);
			holder = new CommentPostViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_list_item1);
			holder.subjectView = (TextView) convertView
					.findViewById(R.id.item_list_item2);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_list_item2_result);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.comment_content);
			holder.authorView = (TextView) convertView
					.findViewById(R.id.item_article_author);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.item_article_date);
			holder.likeView = (TextView) convertView
					.findViewById(R.id.item_article_like);
			holder.shareView = (TextView) convertView
					.findViewById(R.id.item_article_share);
			holder.replyView = (TextView) convertView
					.findViewById(R.id.item_article_reply);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.comment_icon);
			holder.coverView = (ImageView) convertView
					.findViewById(R.id.item_comment_head);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.item_comment_time);
			holder.countView = (TextView) convertView
					.findViewById(R.id.item_article_subject);
			convertView.setTag(holder);
		} else {
			holder = (CommentPostViewHolder) convertView.getTag();
		}

		GameEntity game = games.get(position);
		// Fetched for each row; the same user data appears in every row.
		UserData user = UserData.getInstance(context);

		holder.replyView.setVisibility(View.GONE);
		// The "" prefix turns a null value into the text "null" instead of passing null to
		// setText.
		holder.countView.setText("" + user.getUserName());
		holder.timeView.setText("" + game.getMessage());
		holder.titleView.setText("" + game.getSubject());
		holder.subjectView.setText("" + game.getSummary());
		// These setters pass values straight through, so a null field leaves the view empty.
		holder.summaryView.setText(game.getAuthor());
		holder.authorView.setText(game.getDateline());
		// dateView, likeView and shareView hold recommend_add, recommend_sub and replies
		// respectively.
		holder.dateView.setText(game.getRecommend_add());
		holder.likeView.setText(game.getRecommend_sub());
		holder.shareView.setText(game.getReplies());
		// coverView gets the user's avatar and avatarView gets the post author's avatar, both with
		// the small default drawable.
		ImageLoader.getInstance(context).displayImage(user.getAvator(),
				holder.coverView, R.drawable.default_avatar_small);
		ImageLoader.getInstance(context).displayImage(game.getAvatar(),
				holder.avatarView, R.drawable.default_avatar_small);

		// The cover image is hidden when the post has no cover path. Otherwise it is loaded with
		// the big default drawable as fallback.
		if (TextUtils.isEmpty(game.getCoverpath())) {
			holder.imageView.setVisibility(View.GONE);
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(context).displayImage(
					game.getCoverpath(), holder.imageView,
					R.drawable.default_avatar_big);
		}

		// A new CommentPostDeleteListener tied to this adapter replaces any listener left on a
		// recycled row.
		holder.replyView.setOnClickListener(new CommentPostDeleteListener(this));

		return convertView;
	}

	public void setListData(ArrayList<GameEntity> games) {
		this.games = games;
	}
}
