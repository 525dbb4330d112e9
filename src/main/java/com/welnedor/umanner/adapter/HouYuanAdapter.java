/*
 * Binds a list of GameEntity posts into recycled list rows, one row per entity, showing subject
 * and time parsed as HTML, a summary, up and down recommend counts, a reply count, an author
 * avatar and name, and an optional cover image loaded through ImageLoader. setListData supplies
 * the list and setUserId switches the author shown: with a non-empty user id, every row shows the
 * current user's name and avatar from UserData instead of the entity's.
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
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

public class HouYuanAdapter extends BaseAdapter {
	
	/** 上下文 */
	Context context = null;
	/** 数据源 */
	private ArrayList<GameEntity> entities = null;
	private LayoutInflater inflater = null;
	/** 用户id */
	private String userId = "";
	
	/** 构造器：主要是赋值 */
	public HouYuanAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return entities == null ? 0 : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities == null ? null : entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HouYuanViewHolder holder = null;
		// A reused row keeps its holder as the tag, so every view bound below must be set on each
		// call or values from the row's previous position remain.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hot_post_item_view, null);
			holder = new HouYuanViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.bodyView = (TextView) convertView.findViewById(R.id.tv_body);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_banner);
			holder.authorView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.recommendAddView = (TextView) convertView.findViewById(R.id.tv_ding);
			holder.recommendSubView = (TextView) convertView.findViewById(R.id.tv_cai);
			holder.replyView = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avator);
			convertView.setTag(holder);
		} else {
			holder = (HouYuanViewHolder) convertView.getTag();
		}
		// entities is non-null here because getCount returns 0 while it is null, so no row is
		// requested.
		GameEntity entity = entities.get(position);
		String avatar;
		String author;
		// Null and "" both count as no user. The delete view is hidden in both branches.
		if(TextUtils.isEmpty(userId)) {
			avatar = entity.getAvatar();
			author = entity.getAuthor();
			holder.deleteView.setVisibility(View.GONE);
		}else{
			avatar = UserData.getInstance(context).getAvator();
			author = UserData.getInstance(context).getUserName();
			holder.deleteView.setVisibility(View.GONE);
		}
		
		// Concatenating with "" means a null subject reaches fromHtml as the text "null" rather
		// than as a null reference.
		holder.titleView.setText(Html.fromHtml("" + entity.getSubject()));
		holder.bodyView.setText("" + entity.getSummary());
		holder.recommendAddView.setText(entity.getRecommend_add());
		holder.recommendSubView.setText(entity.getRecommend_sub());
		holder.replyView.setText(entity.getReplies());
		holder.authorView.setText(author);
		holder.timeView.setText(Html.fromHtml(entity.getDateline()));
		// A failure while loading the avatar is printed and the row is still returned; the cover
		// image load below is not guarded this way.
		try {
		    ImageLoader.getInstance(context).displayImage(avatar, holder.avatarView, R.drawable.default_user_avator);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		/** 如果有图片，就显示图片，否则就隐藏 */
		if (TextUtils.isEmpty(entity.getCoverpath())) {
			holder.imageView.setVisibility(View.GONE);
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(context).displayImage(
					entity.getCoverpath(), holder.imageView,
					R.drawable.sui_yue_big_default);
		}
		holder.deleteView.setOnClickListener(new HouYuanDeleteListener(this));
		return convertView;
	}

	/** 设置数据源 */
	public void setListData(ArrayList<GameEntity> list) {
		// Only the reference is stored and notifyDataSetChanged is not called here, so the caller
		// must call it after setting or changing the list.
		entities = list;
	}

	/** 设置用户id */
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
