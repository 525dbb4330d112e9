/*
 * Runs the game board's main list screen with two working tabs: tabIndex 1 loads forum 36 into
 * videoGames, and tabIndex 2 loads forum 2 into mobileGames. Each tab can be shown in plain list
 * order, by date or by rate count. Tab and sort clicks, pull-to-refresh and load-more set
 * tabIndex, sortMode, loadingMore and a page number, then send a forum_display request through
 * HttpRequest with this view as the callback. onFinish parses each reply with DiscuzProtocol,
 * chosen by the request code. It then replaces or extends the tab's list and hands that list to
 * GongBangUiHelper for display.
 */
package com.welnedor.umanner.activity.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityGongBangDetails;
import com.welnedor.umanner.adapter.GongBangAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;
import com.welnedor.umanner.view.XListView;
import com.welnedor.umanner.view.XListView.IXListViewListener;

import java.util.ArrayList;

/**
 * 游戏工棚主窗口
 * 
 */
public class GongBangView extends LinearLayout implements OnClickListener,
		OnItemClickListener, HttpCallbackListener, IXListViewListener {
	private View contentView = null;
	private LayoutInflater inflater = null;
	Context context = null;
	private XListView listView = null;
	TextView tabFirst;
	TextView tabSecond;
	TextView tabThird;
	private RelativeLayout typeLayout;
	private RelativeLayout rateLayout;
	private RelativeLayout extraLayout;
	private RelativeLayout dateLayout;
	public ProgressDialogF mProgressDialog;
	GongBangAdapter adapter;
	private ArrayList<GameEntity> mobileGames = null;
	private ArrayList<GameEntity> videoGames = null;
	/**
	 * Built in the field initializer, before the constructor body runs, so context and every view
	 * are still null when GongBangUiHelper receives this view.
	 */
	private GongBangUiHelper uiHelper = new GongBangUiHelper(this);
	/**
	 * 1 selects the videoGames tab and 2 the mobileGames tab; for any other value loadByMode,
	 * refreshTask and onItemClick do nothing.
	 */
	int tabIndex = 1;
	private String[] gameTypeNames = null;
	String[] sortOptionNames = null;
	/**
	 * Page number sent by the next request; onLoadMore copies one of the six per-tab, per-sort
	 * counters below into it.
	 */
	int currentPage = 1;
	/**
	 * PAGE为每种Tab和排序方式下首次进入的不同页码序号
	 */
	private int videoListPage = 1;
	/**
	 * One counter per tab and sort pair. onLoadMore advances it; a refresh or sort click that loads
	 * page 1 again sets it back to 1.
	 */
	private int videoDatePage = 1;
	private int videoRatePage = 1;
	private int mobileListPage = 1;
	private int mobileDatePage = 1;
	private int mobileRatePage = 1;
	/**
	 * Counts load-more gestures since the last pull refresh: onLoadMore increments it and
	 * refreshTask puts it back to 1.
	 */
	private int loadMoreCount = 1;

	/**
	 * 排序方式
	 */
	private int MODE_LIST = 1000;
	private int MODE_DATE = 1001;
	private int MODE_RATE = 1002;
	/**
	 * Chooses both the kind of request loadByMode sends and which page counter onLoadMore
	 * advances; the three MODE values only need to differ.
	 */
	private int sortMode = MODE_LIST;
	/**
	 * 是否处于加载更多的下刷新模式
	 */
	boolean loadingMore = false;

	public GongBangView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initLayout();
		setListener();
	}

	/**
	 * Ends both the refresh-header and load-more-footer states of the XListView.
	 */
	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 换页排序方式时更新数据
	 */
	private void loadByMode(int mode) {
		// Shows this view's own progress dialog, then passes false as isShow to every request it
		// sends.
		showProgress(context.getString(R.string.loading));
		// Example: tabIndex 2, MODE_DATE and currentPage 3 send GAME_MOBILE_TIME_LIST_TYPE with
		// orderby=dateline&page=3; an unmatched tab or mode sends no request.
		if (tabIndex == 1) {
			if (mode == MODE_LIST) {
				// 影游列表
				taskGameList(HttpConfig.GAME_VIDEO_LIST_TYPE, "36",
						currentPage, false);
			} else if (mode == MODE_DATE) {
				taskVideoGameOrderby(HttpConfig.GAME_VIDEO_TIME_LIST_TYPE,
						"all", "dateline", currentPage, false);
			} else if (mode == MODE_RATE) {
				taskVideoGameOrderby(HttpConfig.GAME_VIDEO_HOT_LIST_TYPE,
						"all", "ratetimes", currentPage, false);
			}

		} else if (tabIndex == 2) {
			if (mode == MODE_LIST) {
				// 热游列表
				taskGameList(HttpConfig.GAME_MOBILE_LIST_TYPE, "2",
						currentPage, false);
			} else if (mode == MODE_DATE) {
				// 按更新时间
				taskMobileGameOrderby(HttpConfig.GAME_MOBILE_TIME_LIST_TYPE,
						"all", "dateline", currentPage, false);
			} else if (mode == MODE_RATE) {
				taskMobileGameOrderby(HttpConfig.GAME_MOBILE_HOT_LIST_TYPE, "all", "ratetimes", currentPage,
						false);
			}

		}
	}

	/**
	 * 取消数据Loading进度条
	 */
	public void cancelProgress() {
		// mProgressDialog is created in initLayout, so it is null only if this runs before
		// construction has finished.
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
	}

	/**
	 * 游戏分类对话框
	 */
	public void gameTypeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.alert_choose_game_root));
		// The item names come from gameTypeNames, which initLayout loads, and the chosen index
		// goes to a GongBangDialogListener holding this view.
		builder.setItems(gameTypeNames, new GongBangDialogListener(this));
		builder.create().show();
	}

	public void initLayout() {
		contentView = inflater.inflate(R.layout.root_gonggang_view, null);
		tabFirst = (TextView) contentView.findViewById(R.id.tab_first);
		tabSecond = (TextView) contentView.findViewById(R.id.tab_second);
		tabThird = (TextView) contentView.findViewById(R.id.tab_third);
		typeLayout = (RelativeLayout) contentView.findViewById(R.id.type_layout);
		rateLayout = (RelativeLayout) contentView.findViewById(R.id.rate_layout);
		extraLayout = (RelativeLayout) contentView.findViewById(R.id.extra_layout);
		dateLayout = (RelativeLayout) contentView.findViewById(R.id.date_layout);
		listView = (XListView) contentView
				.findViewById(R.id.gongbang_xlistview);
		mProgressDialog = new ProgressDialogF(context);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		adapter = new GongBangAdapter(context);
		videoGames = new ArrayList<GameEntity>();
		mobileGames = new ArrayList<GameEntity>();
		// The adapter starts on the empty videoGames list, matching the default tabIndex of 1.
		adapter.setListData(videoGames);
		listView.setAdapter(adapter);
		addView(contentView);
		// The first tab is highlighted before the string arrays are loaded; the default request
		// follows at the end of construction, using videoListPage, which is 1 at that point.
		uiHelper.refreshTab(1);
		gameTypeNames = context.getResources().getStringArray(R.array.game_type_name);
		sortOptionNames = context.getResources().getStringArray(R.array.gamelist_sortoption_names);
		//加载默认TAB数据
		taskGameList(HttpConfig.GAME_VIDEO_LIST_TYPE, "36", videoListPage, true);
	}

	/**
	 * 按钮监听
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_first:
			// Returning to the first tab resets to list mode and shows whatever videoGames holds;
			// a request is sent only when that field is null.
			loadingMore = false;
			sortMode = MODE_LIST;
			uiHelper.refreshTab(1);
			tabIndex = 1;
			uiHelper.refreshList(videoGames);
			if (videoGames == null) {
				taskGameList(HttpConfig.GAME_VIDEO_LIST_TYPE, "36", currentPage, true);
			}
			break;
		case R.id.tab_second:
			loadingMore = false;
			sortMode = MODE_LIST;
			uiHelper.refreshTab(2);
			tabIndex = 2;
			uiHelper.refreshList(mobileGames);
			// The second tab is fetched from page mobileListPage only when its list is null or
			// empty, so coming back to it keeps the pages already loaded.
			if (mobileGames == null || mobileGames.size() == 0) {
				// 热游
				taskGameList(HttpConfig.GAME_MOBILE_LIST_TYPE, "2", mobileListPage, true);
			}
			break;
		case R.id.type_layout:
			gameTypeDialog();
			break;
		case R.id.rate_layout:
			// A rate sort restarts at page 1 and resets this tab's rate counter, so the next
			// onLoadMore asks for page 2. The request code sent here is the plain list code, so
			// onFinish handles this reply in the list branch, where loadingMore false makes it
			// replace the tab's list.
			loadingMore = false;
			sortMode = MODE_RATE;
			currentPage = 1;
			if (tabIndex == 1) {
				videoRatePage = 1;
				taskVideoGameOrderby(HttpConfig.GAME_VIDEO_LIST_TYPE,
						"all", "ratetimes", currentPage, true);
			} else if (tabIndex == 2) {
				mobileRatePage = 1;
				taskMobileGameOrderby(HttpConfig.GAME_MOBILE_LIST_TYPE, "all", "ratetimes", currentPage,
						true);
			}
			break;
		case R.id.date_layout:
			// 按日期
			loadingMore = false;
			// Same as the rate case, with orderby=dateline and the tab's date counter reset to 1.
			sortMode = MODE_DATE;
			currentPage = 1;
			if (tabIndex == 1) {
				videoDatePage = 1;
				taskVideoGameOrderby(HttpConfig.GAME_VIDEO_LIST_TYPE,
						"all", "dateline", currentPage, true);
			} else if (tabIndex == 2) {
				// 按更新时间
				mobileDatePage = 1;
				taskMobileGameOrderby(HttpConfig.GAME_MOBILE_LIST_TYPE, "all", "dateline", currentPage, true);
			}
			break;
		}
	}

	/**
	 * 网络请求失败
	 */
	public void onError(int arg0, String arg1, int arg2) {
	}

	/**
	 * 网络请求返回处理
	 */
	public void onFinish(int resultCode, String response, int requestCode) {
		DiscuzProtocol protocol = null;
		BaseEntity respEntity = null;
		// The progress dialog and refresh state are cleared before the result code is checked, so
		// they end even when the reply is not parsed.
		uiHelper.cancelProgressBar();
		uiHelper.refreshComplete();
		// Only a 200 result is parsed, and each case is matched on the request code that was sent
		// with the request.
		if (200 == resultCode) {
			switch (requestCode) {
			case HttpConfig.GAME_VIDEO_LIST_TYPE: // 影游列表
				protocol = DiscuzProtocol.getInstance();
				respEntity = protocol.parseProtocol(requestCode, response);
				// In load-more mode the parsed page is appended to videoGames. Example: 10 items
				// are held and page 2 returns 10, so the list grows to 20. An empty or null page
				// shows the no-more toast and leaves the list as it is.
				if(loadingMore){
					ArrayList<GameEntity> list = new ArrayList<GameEntity>();
					list = respEntity.getBaseList();
					if(list==null||list.size()<=0){
						uiHelper.showToast(context.getString(R.string.no_more));
					}else{
						if (videoGames == null) videoGames = new ArrayList<GameEntity>();
						for (GameEntity baseEntity : list) {
							videoGames.add(baseEntity);
						}
						uiHelper.refreshList(videoGames);
					}
				}else {
					// Otherwise the parsed list replaces videoGames outright, even when it is null
					// or empty, and the display is refreshed only when the list has items.
					videoGames = respEntity.getBaseList();
					if(videoGames==null||videoGames.size()<=0){
						uiHelper.showToast(context.getString(R.string.no_more));
					}else{
						uiHelper.refreshList(videoGames);
					}
				}
				break;
			case HttpConfig.GAME_MOBILE_LIST_TYPE: // 热游列表
				protocol = DiscuzProtocol.getInstance();
				respEntity = protocol.parseProtocol(requestCode, response);
				// Applies the same append-or-replace rule as the first tab to mobileGames.
				if(loadingMore){
					ArrayList<GameEntity> list = new ArrayList<GameEntity>();
					list = respEntity.getBaseList();
					if(list==null||list.size()<=0){
						uiHelper.showToast(context.getString(R.string.no_more));
					}else{
						if (mobileGames == null) mobileGames = new ArrayList<GameEntity>();
						for (GameEntity baseEntity : list) {
							mobileGames.add(baseEntity);
						}
						uiHelper.refreshList(mobileGames);
					}
				} else {
					mobileGames = respEntity.getBaseList();
					if(mobileGames==null||mobileGames.size()<=0){
						uiHelper.showToast(context.getString(R.string.no_more));
					}else{
						uiHelper.refreshList(mobileGames);
					}
				}
				break;
			// The date and rate codes are sent only by loadByMode, which only onLoadMore calls, so
			// their replies are always appended to the tab's list.
			case HttpConfig.GAME_VIDEO_TIME_LIST_TYPE: // 影游按日期
				protocol = DiscuzProtocol.getInstance();
				respEntity = protocol.parseProtocol(requestCode, response);
				ArrayList<GameEntity> videoDateList = new ArrayList<GameEntity>();
				videoDateList = respEntity.getBaseList();
				if(videoDateList==null||videoDateList.size()<=0){
					uiHelper.showToast(context.getString(R.string.no_more));
				}else{
					if (videoGames == null) videoGames = new ArrayList<GameEntity>();
					for (GameEntity baseEntity : videoDateList) {
						videoGames.add(baseEntity);
					}
					uiHelper.refreshList(videoGames);
				}
				break;
			case HttpConfig.GAME_VIDEO_HOT_LIST_TYPE: // 影游按ratetimes
				protocol = DiscuzProtocol.getInstance();
				respEntity = protocol.parseProtocol(requestCode, response);
				ArrayList<GameEntity> videoRateList = new ArrayList<GameEntity>();
				videoRateList = respEntity.getBaseList();
				if(videoRateList==null||videoRateList.size()<=0){
					uiHelper.showToast(context.getString(R.string.no_more));
				}else{
					if (videoGames == null) videoGames = new ArrayList<GameEntity>();
					for (GameEntity baseEntity : videoRateList) {
						videoGames.add(baseEntity);
					}
					uiHelper.refreshList(videoGames);
				}
				break;
			case HttpConfig.GAME_MOBILE_TIME_LIST_TYPE: // 热游按日期
				protocol = DiscuzProtocol.getInstance();
				respEntity = protocol.parseProtocol(requestCode, response);
				ArrayList<GameEntity> mobileDateList = new ArrayList<GameEntity>();
				mobileDateList = respEntity.getBaseList();
				if(mobileDateList==null||mobileDateList.size()<=0){
					uiHelper.showToast(context.getString(R.string.no_more));
				}else{
					if (mobileGames == null) mobileGames = new ArrayList<GameEntity>();
					for (GameEntity baseEntity : mobileDateList) {
						mobileGames.add(baseEntity);
					}
					uiHelper.refreshList(mobileGames);
				}
				break;
			case HttpConfig.GAME_MOBILE_HOT_LIST_TYPE: // 热游按ratetimes
				protocol = DiscuzProtocol.getInstance();
				respEntity = protocol.parseProtocol(requestCode, response);
				ArrayList<GameEntity> mobileRateList = new ArrayList<GameEntity>();
				mobileRateList = respEntity.getBaseList();
				if(mobileRateList==null||mobileRateList.size()<=0){
					uiHelper.showToast(context.getString(R.string.no_more));
				}else{
					if (mobileGames == null) mobileGames = new ArrayList<GameEntity>();
					for (GameEntity baseEntity : mobileRateList) {
						mobileGames.add(baseEntity);
					}
					uiHelper.refreshList(mobileGames);
				}
				break;
			// A request code of 205 shows a fixed network-failure toast.
			case 205:
				uiHelper.showToast("联网失败，请稍后再试！");
				break;
			}
		}
	}

	/**
	 * 列表点击处理
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted down by one before the list is indexed, so position 1 opens
		// element 0.
		GameEntity gameItem = null;
		switch (tabIndex) {
		case 1:
			if (videoGames != null)
				gameItem = videoGames.get(position - 1);
			break;
		case 2:
			if (mobileGames != null)
				gameItem = mobileGames.get(position - 1);
			break;
		}
		if (gameItem != null) {
			// Opens the detail activity for the tapped GameEntity; nothing opens when the tab's
			// list is null or tabIndex is neither 1 nor 2.
			ActivityGongBangDetails.actionLaunch(context, gameItem);
		}
	}

	/**
	 * 刷新模式下加载更多处理
	 */
	public void onLoadMore() {
		// Example: after a rate click on tab 1, videoRatePage goes from 1 to 2 and currentPage
		// becomes 2, so loadByMode sends GAME_VIDEO_HOT_LIST_TYPE with orderby=ratetimes&page=2.
		loadMoreCount++;
		loadingMore = true;
		if(sortMode == MODE_LIST && tabIndex == 1){
			videoListPage++;
			currentPage = videoListPage;
		}else if(sortMode == MODE_DATE && tabIndex == 1){
			videoDatePage++;
			currentPage = videoDatePage;
		}else if(sortMode == MODE_RATE && tabIndex == 1){
			videoRatePage++;
			currentPage = videoRatePage;
		}else if(sortMode == MODE_LIST && tabIndex == 2){
			mobileListPage++;
			currentPage = mobileListPage;
		}else if(sortMode == MODE_DATE && tabIndex == 2){
			mobileDatePage++;
			currentPage = mobileDatePage;
		}else if(sortMode == MODE_RATE && tabIndex == 2){
			mobileRatePage++;
			currentPage = mobileRatePage;
		}
		loadByMode(sortMode);
		// The footer is marked complete right after the request is sent, not when its reply
		// arrives.
		uiHelper.refreshFooterComplete();
	}

	/**
	 * 下刷新处理
	 */
	public void onRefresh() {
		refreshTask();
	}

	public void refreshTask() {
		// The request is always the plain list for the current tab, so load more goes on in list mode
		// from page 2.
		loadMoreCount = 1;
		loadingMore = false;
		sortMode = MODE_LIST;
		currentPage = 1;
		showProgress(context.getString(R.string.loading));
		if (tabIndex == 1) {
			// Only the current tab's list counter is reset; the other tab's counters and both
			// tabs' date and rate counters keep their values.
			videoListPage = 1;
			taskGameList(HttpConfig.GAME_VIDEO_LIST_TYPE, "36", currentPage, true);
		} else if (tabIndex == 2) {
			mobileListPage = 1;
			taskGameList(HttpConfig.GAME_MOBILE_LIST_TYPE, "2", currentPage, true);
		}
	}

	/**
	 * 按钮监听
	 */
	public void setListener() {
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		extraLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// Both pull gestures are enabled here, and setXListViewListener routes them to onRefresh
		// and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
	}

	/**
	 * 显示数据读取进度条
	 */
	public void showProgress(String message) {
		// The message is set before show, so a dialog that is already showing switches to the new
		// text.
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(message);
			mProgressDialog.show();
		}
	}

	/**
	 * 发送获取游戏列表的请求
	 */
	public void taskGameList(int protocol, String fid, int page, boolean isShow) {
		String param;
		// Asks for ten threads per page of forum fid; every page counter starts at 1, so page 1 is
		// the first page. Example: fid 36 and page 3 end the query with fid=36&tpp=10&page=3.
		param = "mobile=no&version=4&module=forum_display&fid=" + fid
				+ "&tpp=10&page=" + page;
		HttpRequest.gameListRequest(protocol, param, this, context,isShow);
	}

	/**
	 * 获取游戏排序列表
	 */
	public void taskMobileGameOrderby(int protocol, String tvType,
			String order, int page,boolean isShow) {
		// The forum id is fixed at 2 in this query; only the order and the page change between
		// calls.
		String param = "mobile=no&version=4&module=forum_display&fid=2&tpp=10"
				+ "&orderby=" + order + "&page="
				+ page;
		HttpRequest.gameListRequest(protocol, param, this, context,isShow);
	}

	/**
	 * 获取影游排序列表
	 */
	public void taskVideoGameOrderby(int protocol, String tvType,
			String order, int page,boolean isShow) {
		// The forum id is fixed at 36 and the sort-filter parameters are appended; tvType goes
		// into tv_type and order into orderby.
		String param = "mobile=no&version=4&module=forum_display&fid=36&tpp=10"
				+ "&filter=sortid&sortid=4"
				+ "&searchsort=1&dateline=7948800&sortall=1" + "&tv_type="
				+ tvType + "&orderby=" + order + "&page=" + page;
		HttpRequest.gameListRequest(protocol, param, this, context,isShow);
	}
}
