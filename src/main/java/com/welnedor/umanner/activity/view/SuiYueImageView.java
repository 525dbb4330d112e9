/*
 * Single banner image item for the article list. It sizes its container to the full screen width
 * and a height scaled from the screen height, and redraws the image on the UI thread through
 * PicDisplayTask whenever a new ArticleEntity is set. ImageTouchListener receives this view to
 * handle touches on the image.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.brisarex.parse.entity.ArticleEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.util.ToolsUtil;

public class SuiYueImageView extends LinearLayout implements View.OnClickListener {
	ImageView imageView;
	ArticleEntity articleEntity = null;
	Context context;
	private View contentView;
	private LayoutInflater inflater;
	private LinearLayout imageContainer;

	public SuiYueImageView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		initLayout();
		setListener();
	}

	public void initLayout() {
		this.contentView = this.inflater.inflate(R.layout.suiyue_image, null);
		this.imageContainer = ((LinearLayout) this.contentView.findViewById(R.id.image_container));
		this.imageView = ((ImageView) this.contentView.findViewById(R.id.image_view));

		int screenHeight = ToolsUtil.getScreenHeight(this.context);
		int screenWidth = ToolsUtil.getScreenWidth(this.context);
		// Example: a 1280 px tall screen gives 220 × 1280 / 854 ≈ 329.7, which the int cast
		// truncates to 329 px.
		float myHeight = 220.0F * (screenHeight / 854.0F);

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.imageContainer.getLayoutParams();
		lp.width = screenWidth;
		lp.height = (int) myHeight;
		this.imageContainer.setLayoutParams(lp);

		addView(this.contentView);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The context is cast to Activity; the redraw is posted to the UI thread, so setArticleEntity
	 * may be called from a worker thread.
	 */
	public void refreshImage() {
		((Activity) this.context).runOnUiThread(new PicDisplayTask(this));
	}

	public void setArticleEntity(ArticleEntity entity) {
		this.articleEntity = entity;
		refreshImage();
	}

	public void setListener() {
		this.imageView.setOnClickListener(this);
		this.imageView.setOnTouchListener(new ImageTouchListener(this));
	}

	/**
	 * The toast task runs through runOnUiThread, so this may be called from any thread; the
	 * context must be an Activity.
	 */
	public void showToast() {
		((Activity) this.context).runOnUiThread(new SuiYueToastTask(this));
	}
}
