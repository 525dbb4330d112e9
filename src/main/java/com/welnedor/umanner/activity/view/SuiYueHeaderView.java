/*
 * Auto-scrolling banner header for the article list. A ChildViewPager backed by SuiYuePagerAdapter
 * shows pageViews, starting at position 300. onPageSelected maps any position to a page index by
 * modulo, which drives the dot indicators and currentIndex. A single tap opens the article at
 * currentIndex. AutoScrollTask is first posted 4 seconds after layout, and SuiYueHeaderBridge
 * redraws the banner when setArticleTopData supplies articles.
 */
package com.welnedor.umanner.activity.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brisarex.parse.entity.ArticleEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivitySuiYueDetails;
import com.welnedor.umanner.util.ToolsUtil;
import com.welnedor.umanner.view.ChildViewPager;
import com.welnedor.umanner.view.ChildViewPager.OnSingleTouchListener;

import java.util.ArrayList;

public class SuiYueHeaderView extends LinearLayout implements OnPageChangeListener, OnSingleTouchListener {
	ChildViewPager viewPager;
	ArrayList<View> pageViews;
	SuiYuePagerAdapter adapter;
	ArrayList<ArticleEntity> articles;
	LinearLayout bottomLayout;
	TextView titleText;
	Context context;
	private View contentView;
	private ImageView hiddenImage;
	private LinearLayout dotContainer;
	private LayoutInflater inflater;
	/**
	 * Raw pager position, which can be far above the page count; currentIndex is the reduced page
	 * index.
	 */
	int pageIndex = 300;
	Handler handler = new Handler();
	/**
	 * Posted on handler after 4000 ms from initLayout.
	 */
	Runnable autoScrollTask = new AutoScrollTask(this);
	/**
	 * Receives this view so it can reach the pager fields.
	 */
	final Handler scrollHandler = new PageSwitchHandler(this);
	SuiYueHeaderBridge uiHelper = new SuiYueHeaderBridge(this);
	int currentIndex = 0;
	private ImageView[] dots;

	public SuiYueHeaderView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		initLayout();
	}

	public void initLayout() {
		this.contentView = this.inflater.inflate(R.layout.suiyue_header, null);
		this.viewPager = ((ChildViewPager) this.contentView.findViewById(R.id.viewpager));
		this.dotContainer = ((LinearLayout) this.contentView.findViewById(R.id.dot_container));
		this.bottomLayout = ((LinearLayout) this.contentView.findViewById(R.id.bottom_layout));
		this.titleText = ((TextView) this.contentView.findViewById(R.id.banner_title_text));
		this.hiddenImage = ((ImageView) this.contentView.findViewById(R.id.hidden_image));

		// Scale the banner height from a 854px reference screen height
		int screenHeight = ToolsUtil.getScreenHeight(this.context);
		// Example: on a 1708 px tall screen, 220 × (1708 / 854) gives a 440 px banner.
		float myHeight = 220.0F * (screenHeight / 854.0F);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.viewPager.getLayoutParams();
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		lp.height = (int) myHeight;
		this.viewPager.setLayoutParams(lp);

		this.pageViews = new ArrayList<View>();
		this.adapter = new SuiYuePagerAdapter(this);

		// A fixed number of dots is built, with the first one white to mark page 0.
		int dotCount = 4;
		this.dots = new ImageView[dotCount];
		for (int i = 0; i < dotCount; i++) {
			this.dots[i] = new ImageView(this.context);
			this.dots[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) this.dots[i].getLayoutParams();
			// A 5 px right margin spaces the dots apart.
			itemParams.setMargins(0, 0, 5, 0);
			this.dots[i].requestLayout();

			if (i == 0)
				this.dots[i].setBackgroundResource(R.drawable.dot_white);
			else
				this.dots[i].setBackgroundResource(R.drawable.dot_gray);
			this.dotContainer.addView(this.dots[i]);
		}

		this.viewPager.setAdapter(this.adapter);

		addView(this.contentView);

		this.hiddenImage.setVisibility(View.GONE);

		this.viewPager.setOnPageChangeListener(this);
		this.viewPager.setOnSingleTouchListener(this);
		// Start position 300; with 4 pages, 300 % 4 = 0, which matches the first white dot.
		this.viewPager.setCurrentItem(300);
		this.titleText.setText("");
		this.uiHelper.refreshDot(0);

		this.bottomLayout.setVisibility(View.GONE);
		this.handler.postDelayed(this.autoScrollTask, 4000L);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// With no pages there is no modulo base, so selection is ignored to avoid a division by
		// zero.
		if ((this.pageViews == null) || (this.pageViews.size() == 0)) {
			return;
		}

		this.pageIndex = position;
		// Example: position 302 with 4 pages gives page index 2, so the third dot turns white and
		// the rest gray.
		int result = position % this.pageViews.size();
		this.currentIndex = result;

		this.uiHelper.refreshDot(result);

		for (int i = 0; i < this.dots.length; i++) {
			this.dots[result].setBackgroundResource(R.drawable.dot_white);
			if (result != i)
				this.dots[i].setBackgroundResource(R.drawable.dot_gray);
		}
	}

	@Override
	public void onSingleTouch() {
		// A tap before any articles arrive is ignored.
		if ((this.articles == null) || (this.articles.size() <= 0))
			return;
		ArticleEntity entity = this.articles.get(this.currentIndex);
		ActivitySuiYueDetails.actionLaunch(this.context, entity);
	}

	/**
	 * Stores the list as given and asks the bridge to rebuild the banner from it.
	 */
	public void setArticleTopData(ArrayList<ArticleEntity> articleList) {
		this.articles = articleList;
		this.uiHelper.refreshUi();
	}
}
