/*
 * Lists the scores for a game in an XListView through a GongBangScoreAdapter, with both pull
 * gestures switched off. setGameData replaces the score list and then calls refreshUi, which posts
 * a ScoreRefreshTask for this view through the Activity's runOnUiThread. That call runs at once on
 * the UI thread and is queued from any other thread, but the context must be an Activity or the
 * cast fails.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import cn.brisarex.parse.entity.NewScoreEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.adapter.GongBangScoreAdapter;
import com.welnedor.umanner.view.XListView;

import java.util.ArrayList;

/**
 * 游戏工棚-评论
 * 
 */
public class GongBangDetailsScoreView extends LinearLayout implements
		OnItemClickListener {
	private View contentView = null;
	private LayoutInflater inflater = null;
	private Context context = null;
	private XListView listView = null;
	/**
	 * adapter and scoreList are package-private, so classes in this package can reach them.
	 */
	GongBangScoreAdapter adapter;
	ArrayList<NewScoreEntity> scoreList;

	public GongBangDetailsScoreView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initLayout();
	}

	public void initLayout() {
		contentView = inflater.inflate(R.layout.gongbang_view, null);
		listView = (XListView) contentView
				.findViewById(R.id.gongbang_xlistview);
		adapter = new GongBangScoreAdapter(context);
		scoreList = new ArrayList<NewScoreEntity>();
		// The adapter is handed the empty list created on the line above.
		adapter.setListData(scoreList);
		listView.setAdapter(adapter);
		addView(contentView);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	/**
	 * 列表点击处理
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/**
	 * 刷新界面
	 */
	public void refreshUi() {
		((Activity) context).runOnUiThread(new ScoreRefreshTask(this));
	}

	/**
	 * 数据初始化
	 */
	public void setGameData(ArrayList<NewScoreEntity> scoreList) {
		// Replaces the field reference rather than the contents of the old list; a null argument
		// is stored as it is.
		this.scoreList = scoreList;
		refreshUi();
	}

}
