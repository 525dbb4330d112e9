/*
 * Header view of a post list. It inflates the teapost_header layout and keeps the avatar, name and
 * date views. setPostData passes the type entity and the post count, as a string, to
 * TeaPostHeaderUiHelper, which fills those views. The helper is created with this view, so it can
 * reach the package-private fields once initLayout has run.
 */
package com.welnedor.umanner.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brisarex.parse.entity.TypeEntity;

import com.welnedor.umanner.R;

public class TeaPostHeaderView extends LinearLayout {
	ImageView avatarView;
	TextView nameText;
	TextView dateText;
	Context context = null;
	private View contentView = null;
	private LayoutInflater inflater = null;
	private TeaPostHeaderUiHelper uiHelper = new TeaPostHeaderUiHelper(this);

	public TeaPostHeaderView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		initLayout();
	}

	public void initLayout() {
		this.contentView = this.inflater.inflate(R.layout.teapost_header, null);
		this.avatarView = ((ImageView) this.contentView.findViewById(R.id.header_avatar));
		this.nameText = ((TextView) this.contentView.findViewById(R.id.name_text));
		this.dateText = ((TextView) this.contentView.findViewById(R.id.header_date_text));

		addView(this.contentView);
	}

	public void setPostData(TypeEntity entity, String postCount) {
		this.uiHelper.refreshUi(entity, postCount);
	}
}
