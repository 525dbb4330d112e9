/*
 * Builds the introduction page of a game detail screen: a WebView set up for script, DOM storage,
 * databases and a cache-first load, above a left-aligned screenshot gallery backed by a
 * GalleryAdapter. The constructor inflates and configures everything at once. setGameData stores
 * the entity and then posts a GongBangIntroRefresher for this view through runOnUiThread, so the
 * context given to the constructor must be an Activity.
 */
package com.welnedor.umanner.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.GameEntity.AttachmentEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.adapter.GalleryAdapter;
import com.welnedor.umanner.view.AlignLeftGallery;

import java.util.ArrayList;

/**
 * 游戏工棚详情-简介
 * 
 */
public class GongBangDetailsIntroView extends LinearLayout implements OnItemClickListener{
	private View contentView = null;
	private LayoutInflater inflater = null;
	private Context context = null;
	/**
	 * gameData, webView, adapter and attachments are package-private, so classes in this package
	 * can reach them; gameData stays null until setGameData is called.
	 */
	GameEntity gameData = null;
	WebView webView = null;
	GalleryAdapter adapter;
	ArrayList<AttachmentEntity> attachments;
	private AlignLeftGallery gallery;

	public GongBangDetailsIntroView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initLayout();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initLayout() {
		// Inflated with a null parent, so the layout's own root parameters are dropped and addView
		// gives the content default LinearLayout parameters.
		contentView = inflater.inflate(R.layout.gongbang_details_intro_view, null);
		webView = (WebView) contentView.findViewById(R.id.details_intro_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);  
		settings.setAppCacheEnabled(true);
		settings.setAllowFileAccess(true); // 设置允许访问文件数据  
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		// LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
		// network only when nothing is cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Both the database and the app-cache paths are private app directories taken from the
		// application context; getDir creates each directory if it is absent.
		String dir =context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); 
		settings.setDatabasePath(dir);
		settings.setAppCacheEnabled(true);
		String appCachePath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath(); 
		settings.setAppCachePath(appCachePath);
		gallery = (AlignLeftGallery) contentView.findViewById(R.id.details_intro_screenshot_gallery);
		adapter = new GalleryAdapter(context);
		// The gallery starts on an empty attachment list until it is filled.
		attachments = new ArrayList<AttachmentEntity>();
		adapter.setListData(attachments);
		gallery.setAdapter(adapter);
		addView(contentView);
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
		((Activity) context).runOnUiThread(new GongBangIntroRefresher(this));
	}

	/**
	 * 数据初始化
	 */
	public void setGameData(GameEntity gameItem) {
		gameData = gameItem;
		refreshUi();
	}

}
