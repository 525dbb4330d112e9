/*
 * Shows a game's project list in an XListView backed by a GongBangProjectAdapter, which starts on
 * an empty GameEntity list. Both pull gestures are switched off, so it behaves as a plain
 * scrolling list, and item clicks go to onItemClick, whose body is empty.
 */
package com.welnedor.umanner.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.adapter.GongBangProjectAdapter;
import com.welnedor.umanner.view.XListView;

import java.util.ArrayList;

/**
 * 游戏工棚详情-项目列表
 * 
 */
public class GongBangDetailsProjectView extends LinearLayout implements OnItemClickListener{
	private View contentView = null;
	private LayoutInflater inflater = null;
	private Context context = null;
	private XListView listView = null;
	private GongBangProjectAdapter adapter;
	private ArrayList<GameEntity> gameList;

	public GongBangDetailsProjectView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initLayout();
	}

	public void initLayout() {
		// Uses the same gongbang_view layout and gongbang_xlistview id as the score page and the
		// main list view.
		contentView = inflater.inflate(R.layout.gongbang_view, null);
		listView = (XListView) contentView.findViewById(R.id.gongbang_xlistview);
		adapter = new GongBangProjectAdapter(context);
		gameList = new ArrayList<GameEntity>();
		adapter.setListData(gameList);
		listView.setAdapter(adapter);
		addView(contentView);
		listView.setOnItemClickListener(this);
		// Unlike GongBangView, neither pull-to-load nor pull-to-refresh is enabled, and no
		// XListView listener is set here.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	/**
	 * 列表点击处理
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}
}
