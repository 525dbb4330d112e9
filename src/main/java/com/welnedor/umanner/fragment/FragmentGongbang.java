/*
 * Shows a paged game list with two tabs, video (fid 36) and mobile (fid 2), each of which can be
 * listed plainly, by date or by rate. Pull-to-refresh and load-more are supported. Each tab and
 * sort pair keeps its own page counter, and currentPage carries the page used by the request being
 * sent. Requests go through HttpRequest with this fragment as listener, and onFinish passes every
 * reply, keyed by request code, to GongbangUiHelper. All task methods use rootView, so they work
 * only after onCreateView has run.
 */
package com.welnedor.umanner.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityGongBangDetails;
import com.welnedor.umanner.adapter.GongBangAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;
import com.welnedor.umanner.view.XListView;
import com.welnedor.umanner.view.XListView.IXListViewListener;

import java.util.ArrayList;

public class FragmentGongbang extends FragmentBase implements
		View.OnClickListener, AdapterView.OnItemClickListener, HttpCallbackListener,
		IXListViewListener {

	View rootView;
	TextView videoTab, mobileTab, thirdTab;

	private RelativeLayout gameTypeLayout;
	private RelativeLayout rateSortLayout;
	private RelativeLayout hotSortLayout;
	private RelativeLayout dateSortLayout;
	private XListView gameListView;
	GongBangAdapter adapter;

	public ProgressDialogF mProgressDialog;

	/**
	 * Both lists are created empty in onCreateView; the adapter starts out showing the video list.
	 */
	ArrayList<GameEntity> mobileGameList = null;
	ArrayList<GameEntity> videoGameList = null;

	GongbangUiHelper uiHelper = new GongbangUiHelper(
			FragmentGongbang.this);

	/**
	 * 1 selects the video tab and 2 the mobile tab; loadListByMode and onLoadMore ignore any other
	 * value.
	 */
	int currentTab = 1;

	private String[] gameTypeNames = null;
	String[] sortNames = null;

	/**
	 * Page number sent with the next request; onLoadMore copies it from the counter for the
	 * current tab and sort.
	 */
	int currentPage = 1;

	private int videoListPage = 1;
	private int videoDatePage = 1;
	private int videoRatePage = 1;

	private int mobileListPage = 1;
	private int mobileDatePage = 1;
	private int mobileRatePage = 1;

	private int refreshCount = 1;

	/**
	 * Three distinct values compared by equality to choose which query and page counter to use.
	 */
	private int SORT_LIST = 1000;
	private int SORT_DATE = 1001;
	private int SORT_RATE = 1002;
	private int sortMode = SORT_LIST;

	/**
	 * True while the pending request fetches a further page; tab switches, sort changes and
	 * refreshTask set it back to false.
	 */
	boolean isLoadMore = false;

	final void stopListLoading() {
		gameListView.stopRefresh();
		gameListView.stopLoadMore();
	}

	public void cancelProgress() {
		if (mProgressDialog != null)
			mProgressDialog.cancel();
	}

	/**
	 * The items come from gameTypeNames, which is loaded in onCreateView; the choice is handled by
	 * GameOrderDialogListener.
	 */
	public void gameTypeDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(rootView.getContext());
		dialog.setTitle(rootView.getContext().getString(R.string.choose_game_type));
		dialog.setItems(gameTypeNames, new GameOrderDialogListener(
				FragmentGongbang.this));
		dialog.create().show();
	}

	/**
	 * Shows this fragment's own progress dialog and then requests currentPage for the current tab
	 * and mode with isProgress false.
	 */
	private void loadListByMode(int mode) {
		showProgress(rootView.getContext().getString(R.string.list_loading));
		if (currentTab == 1) {
			if (mode == SORT_LIST) {
				// "36" and "2" are sent as the fid parameter, the same forum ids that the two
				// orderby methods fix in their queries.
				taskGameList(HttpConfig.GAME_VIDEO_LIST_TYPE, "36", currentPage, false);
			} else if (mode == SORT_DATE) {
				taskVideoGameOrderby(HttpConfig.GAME_VIDEO_TIME_LIST_TYPE, "all",
						"dateline", currentPage, false);
			} else if (mode == SORT_RATE) {
				taskVideoGameOrderby(HttpConfig.GAME_VIDEO_HOT_LIST_TYPE, "all",
						"ratetimes", currentPage, false);
			}

		} else if (currentTab == 2) {
			if (mode == SORT_LIST) {
				taskGameList(HttpConfig.GAME_MOBILE_LIST_TYPE, "2", currentPage, false);
			} else if (mode == SORT_DATE) {
				taskMobileGameOrderby(HttpConfig.GAME_MOBILE_TIME_LIST_TYPE, "all",
						"dateline", currentPage, false);
			} else if (mode == SORT_RATE) {
				taskMobileGameOrderby(HttpConfig.GAME_MOBILE_HOT_LIST_TYPE, "all",
						"ratetimes", currentPage, false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_gongbang_video:
			// A tab switch resets the sort to SORT_LIST and shows the cached list. It fetches only
			// when that list is empty, using the tab's current list page counter, which is not
			// reset here.
			isLoadMore = false;
			sortMode = SORT_LIST;
			uiHelper.refreshTab(1);
			currentTab = 1;
			uiHelper.refreshList(videoGameList);
			if (videoGameList == null || videoGameList.size() == 0) {
				taskGameList(HttpConfig.GAME_VIDEO_LIST_TYPE, "36", videoListPage, true);
			}
			break;
		case R.id.tab_gongbang_mobile:
			isLoadMore = false;
			sortMode = SORT_LIST;
			uiHelper.refreshTab(2);
			currentTab = 2;
			uiHelper.refreshList(mobileGameList);
			if (mobileGameList == null || mobileGameList.size() == 0) {
				taskGameList(HttpConfig.GAME_MOBILE_LIST_TYPE, "2", mobileListPage, true);
			}
			break;
		case R.id.title_game_type_layout:
			gameTypeDialog();
			break;
		case R.id.title_rate_sort_layout:
			isLoadMore = false;
			sortMode = SORT_RATE;
			// The chained assignment resets currentPage and both rate counters to 1, so a new rate
			// sort always starts from the first page.
			currentPage = videoRatePage = mobileRatePage = 1;
			if (currentTab == 1) {
				taskVideoGameOrderby(HttpConfig.GAME_VIDEO_LIST_TYPE,
						"all", "ratetimes", currentPage, true);
			} else if (currentTab == 2) {
				taskMobileGameOrderby(HttpConfig.GAME_MOBILE_LIST_TYPE, "all",
						"ratetimes", currentPage, true);
			}
			break;
		case R.id.title_date_sort_layout:
			isLoadMore = false;
			sortMode = SORT_DATE;
			// Same reset for date sorting: both date counters and currentPage return to 1.
			currentPage = videoDatePage = mobileDatePage = 1;
			if (currentTab == 1) {
				taskVideoGameOrderby(HttpConfig.GAME_VIDEO_LIST_TYPE,
						"all", "dateline", currentPage, true);
			} else if (currentTab == 2) {
				taskMobileGameOrderby(HttpConfig.GAME_MOBILE_LIST_TYPE, "all",
						"dateline", currentPage, true);
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.gong_bang_view, container,
				false);

		videoTab = (TextView) rootView.findViewById(R.id.tab_gongbang_video);
		mobileTab = (TextView) rootView.findViewById(R.id.tab_gongbang_mobile);
		thirdTab = (TextView) rootView.findViewById(R.id.tab_gongbang_3);

		gameTypeLayout = (RelativeLayout) rootView
				.findViewById(R.id.title_game_type_layout);
		rateSortLayout = (RelativeLayout) rootView
				.findViewById(R.id.title_rate_sort_layout);
		hotSortLayout = (RelativeLayout) rootView
				.findViewById(R.id.title_hot_sort_layout);
		dateSortLayout = (RelativeLayout) rootView
				.findViewById(R.id.title_date_sort_layout);

		gameListView = (XListView) rootView.findViewById(R.id.xlistview);

		mProgressDialog = new ProgressDialogF(rootView.getContext());
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCanceledOnTouchOutside(false);

		adapter = new GongBangAdapter(rootView.getContext());
		videoGameList = new ArrayList<GameEntity>();
		mobileGameList = new ArrayList<GameEntity>();
		adapter.setListData(videoGameList);
		gameListView.setAdapter(adapter);
		// The lists and adapter are set up before the first request, so a reply arriving early has
		// an adapter and data lists to fill.
		uiHelper.refreshTab(1);
		gameTypeNames = rootView.getContext().getResources()
				.getStringArray(R.array.game_type_key_array);
		sortNames = rootView.getContext().getResources()
				.getStringArray(R.array.game_type_value_array);

		// The first page of the video list is loaded as soon as the view exists.
		taskGameList(HttpConfig.GAME_VIDEO_LIST_TYPE, "36",
				videoListPage, true);

		setListener();

		return rootView;
	}

	@Override
	public void onError(int statusCode, String errString, int requestCode) {

	}

	@Override
	public void onFinish(int statusCode, String responseBody, int requestCode) {
		// Progress and refresh indicators are cleared for every reply, successful or not; only
		// status 200 is parsed.
		uiHelper.cancelProgressBar();
		uiHelper.refreshComplete();
		if (statusCode == 200) {
			uiHelper.refreshLists(requestCode, responseBody);
		}
	}

	@Override
	public void onFragmentSelected() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameEntity mGame = null;
		switch (currentTab) {
		case 1:
			if (videoGameList != null) {
				// The list position is shifted by one, so position 1 opens element 0.
				mGame = videoGameList.get(position - 1);
			}
			break;
		case 2:
			if (mobileGameList != null) {
				mGame = mobileGameList.get(position - 1);
			}
			break;
		}
		if (mGame != null) {
			ActivityGongBangDetails.actionLaunch(rootView.getContext(), mGame);
		}
	}

	@Override
	public void onLoadMore() {
		// Advances only the counter for the current tab and sort. For example, on the video tab
		// sorted by date, videoDatePage goes from 1 to 2 and page 2 is requested.
		refreshCount++;
		isLoadMore = true;
		if (sortMode == SORT_LIST && currentTab == 1) {
			videoListPage++;
			currentPage = videoListPage;
		} else if (sortMode == SORT_DATE && currentTab == 1) {
			videoDatePage++;
			currentPage = videoDatePage;
		} else if (sortMode == SORT_RATE && currentTab == 1) {
			videoRatePage++;
			currentPage = videoRatePage;
		} else if (sortMode == SORT_LIST && currentTab == 2) {
			mobileListPage++;
			currentPage = mobileListPage;
		} else if (sortMode == SORT_DATE && currentTab == 2) {
			mobileDatePage++;
			currentPage = mobileDatePage;
		} else if (sortMode == SORT_RATE && currentTab == 2) {
			mobileRatePage++;
			currentPage = mobileRatePage;
		}
		loadListByMode(sortMode);
		// The footer is marked complete right after the request is sent, not when the reply
		// arrives.
		uiHelper.refreshFooterComplete();
	}

	@Override
	public void onRefresh() {
		refreshTask();
	}

	/**
	 * Returns the current tab to list sorting at page 1; the other tab's counters and the date and
	 * rate counters keep their values.
	 */
	public void refreshTask() {
		refreshCount = 1;
		isLoadMore = false;
		sortMode = SORT_LIST;
		currentPage = 1;
		showProgress(rootView.getContext().getString(R.string.list_loading));
		if (currentTab == 1) {
			videoListPage = 1;
			taskGameList(HttpConfig.GAME_VIDEO_LIST_TYPE, "36",
					currentPage, true);
		} else if (currentTab == 2) {
			mobileListPage = 1;
			taskGameList(HttpConfig.GAME_MOBILE_LIST_TYPE, "2",
					currentPage, true);
		}
	}

	public void setListener() {
		videoTab.setOnClickListener(this);
		mobileTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		gameTypeLayout.setOnClickListener(this);
		rateSortLayout.setOnClickListener(this);
		hotSortLayout.setOnClickListener(this);
		dateSortLayout.setOnClickListener(this);
		gameListView.setOnItemClickListener(this);
		// Enables both pull directions; the listener set next receives onRefresh and onLoadMore.
		gameListView.setPullLoadEnable(true);
		gameListView.setPullRefreshEnable(true);
		gameListView.setXListViewListener(this);
	}

	/**
	 * Does nothing until onCreateView has created the dialog.
	 */
	public void showProgress(final String message) {
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(message);
			mProgressDialog.show();
		}
	}

	public void taskGameList(int taskId, String id, int page, boolean isProgress) {
		// Each request asks for 10 items per page (tpp=10) of the forum given by id.
		HttpRequest.gameListRequest(taskId, "mobile=no"
				+ "&version=4"
				+ "&module=forum_display" + "&fid=" + id + "&tpp=10" + "&page="
				+ page, this, rootView.getContext(), isProgress);
	}

	public void taskMobileGameOrderby(int taskId, String id, String order,
			int page, boolean isProgress) {
		// The forum id is fixed in this query; order selects the orderby value.
		HttpRequest.gameListRequest(taskId, "mobile=no"
				+ "&version=4"
				+ "&module=forum_display" + "&fid=2"
				+ "&tpp=10" + "&orderby=" + order + "&page=" + page, this,
				rootView.getContext(), isProgress);
	}

	public void taskVideoGameOrderby(int taskId, String id, String order,
			int page, boolean isProgress) {
		// Here id is sent as tv_type, while the forum and its filter parameters are fixed.
		HttpRequest
				.gameListRequest(
						taskId,
						"mobile=no"
								+ "&version=4"
								+ "&module=forum_display"
								+ "&fid=36"
								+ "&tpp=10"
								+ "&filter=sortid"
								+ "&sortid=4"
								+ "&searchsort=1"
								+ "&dateline=7948800"
								+ "&sortall=1"
								+ "&tv_type=" + id + "&orderby=" + order
								+ "&page=" + page, this, rootView.getContext(),
						isProgress);
	}
}
