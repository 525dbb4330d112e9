/*
 * Shows a header of six category slots, each an icon, a label and an item container, plus two
 * extra rows that start hidden. Tapping an icon opens ActivityTeaPostList with the TypeEntity at
 * the same index in typeList. setTypeList stores the list and asks HouYuanHeaderUiHelper to
 * refresh the slots. loadTypeIcon fills one icon from a URL through the shared ImageLoader.
 */
package com.welnedor.umanner.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.TypeEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityTeaPostList;

import java.util.ArrayList;

/**
 * 后院分类头部窗口
 * 
 */
@SuppressLint({ "InflateParams", "CutPasteId" })
public class HouYuanHeaderView extends LinearLayout implements
		OnClickListener {
	// The six icons, labels and item containers correspond by position: the first icon opens
	// typeList element 0 and the sixth opens element 5.
	ImageView iconFirst, iconSecond, iconThird, iconFourth, iconFifth, iconSixth;
	TextView labelFirst, labelSecond, labelThird, labelFourth, labelFifth, labelSixth;
	LinearLayout itemFirst, itemSecond, itemThird, itemFourth, itemFifth, itemSixth, hiddenRowFirst, hiddenRowSecond;
	Context context = null;
	private View rootView = null;
	private LayoutInflater inflater = null;
	// Built in the field initializer, before the constructor body runs, so context and the views
	// are still null when HouYuanHeaderUiHelper receives this view.
	private HouYuanHeaderUiHelper uiHelper = new HouYuanHeaderUiHelper(this);
	ArrayList<TypeEntity> typeList = null;

	public HouYuanHeaderView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initLayout();
		// Listeners are bound after initLayout because the icons are only looked up there.
		bindClickListeners();
	}

	private void bindClickListeners() {
		iconFirst.setOnClickListener(this);
		iconSecond.setOnClickListener(this);
		iconThird.setOnClickListener(this);
		iconFourth.setOnClickListener(this);
		iconFifth.setOnClickListener(this);
		iconSixth.setOnClickListener(this);
	}

	public void initLayout() {
		// Inflated with a null parent, so addView gives the content default LinearLayout
		// parameters.
		rootView = inflater.inflate(R.layout.houyuan_type_item, null);
		iconFirst = (ImageView) rootView.findViewById(R.id.first_icon);
		iconSecond = (ImageView) rootView.findViewById(R.id.second_icon);
		iconThird = (ImageView) rootView.findViewById(R.id.third_icon);
		iconFourth = (ImageView) rootView.findViewById(R.id.fourth_icon);
		iconFifth = (ImageView) rootView.findViewById(R.id.fifth_icon);
		iconSixth = (ImageView) rootView.findViewById(R.id.sixth_icon);
		labelFirst = (TextView) rootView.findViewById(R.id.first_label);
		labelSecond = (TextView) rootView.findViewById(R.id.second_label);
		labelThird = (TextView) rootView.findViewById(R.id.third_label);
		labelFourth = (TextView) rootView.findViewById(R.id.fourth_label);
		labelFifth = (TextView) rootView.findViewById(R.id.fifth_label);
		labelSixth = (TextView) rootView.findViewById(R.id.sixth_label);
		itemFirst = (LinearLayout) rootView.findViewById(R.id.first_type_item);
		itemSecond = (LinearLayout) rootView.findViewById(R.id.second_type_item);
		itemThird = (LinearLayout) rootView.findViewById(R.id.third_type_item);
		itemFourth = (LinearLayout) rootView.findViewById(R.id.fourth_type_item);
		itemFifth = (LinearLayout) rootView.findViewById(R.id.fifth_type_item);
		itemSixth = (LinearLayout) rootView.findViewById(R.id.sixth_type_item);
		hiddenRowFirst = (LinearLayout) rootView.findViewById(R.id.hidden_row_first);
		hiddenRowSecond = (LinearLayout) rootView.findViewById(R.id.hiddens_row_second);
		addView(rootView);
		// Both extra rows start GONE, so they take up no space until they are made visible.
		hiddenRowFirst.setVisibility(View.GONE);
		hiddenRowSecond.setVisibility(View.GONE);
	}

	/**
	 * 加载分类图标
	 */
	public void loadTypeIcon(ImageView iconImage, String url) {
		// An empty or null URL skips loading and leaves the icon as it is; otherwise the shared
		// ImageLoader is given cs_default_head as its default drawable.
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance(context).displayImage(url, iconImage, R.drawable.cs_default_head);
		}
	}

	/**
	 * 点击处理
	 */
	public void onClick(View v) {
		// Each icon maps to a fixed index, and get is called without a check, so typeList must be
		// set and hold more entries than the tapped index before a tap.
		switch (v.getId()) {
		case R.id.first_icon:
			ActivityTeaPostList.actionLaunch(context, typeList.get(0));
			break;
		case R.id.second_icon:
			ActivityTeaPostList.actionLaunch(context, typeList.get(1));
			break;
		case R.id.third_icon:
			ActivityTeaPostList.actionLaunch(context, typeList.get(2));
			break;
		case R.id.fourth_icon:
			ActivityTeaPostList.actionLaunch(context, typeList.get(3));
			break;
		case R.id.fifth_icon:
			ActivityTeaPostList.actionLaunch(context, typeList.get(4));
			break;
		case R.id.sixth_icon:
			ActivityTeaPostList.actionLaunch(context, typeList.get(5));
			break;
		}
	}

	/**
	 * Type更新
	 */
	public void setTypeList(ArrayList<TypeEntity> typeList) {
		// The list is assigned before refreshType is called, so the helper runs with the new list
		// already in place.
		this.typeList = typeList;
		uiHelper.refreshType();
	}
}
