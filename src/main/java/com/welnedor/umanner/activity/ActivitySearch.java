/*
 * Runs a keyword search whose kind is picked by the launch index: 1 searches portal articles,
 * while 2 and 3 search the forum with searchtype 1 or 0 and send the query through the game or
 * post search request. Each request starts from the search button, a pull-to-refresh or a
 * load-more, sets currentPage and builds a query from the trimmed keyword. onFinish parses the
 * answer, recomputes totalPages, then replaces or extends dataList and redraws the list.
 * onNewIntent must read the index before initViews, because initAdapter picks the adapter and
 * searchType from it once.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.entity.ArticleEntity;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.adapter.ArticleAdapter;
import com.welnedor.umanner.adapter.GongBangSearchAdapter;
import com.welnedor.umanner.adapter.HouYuanAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.ToolsUtil;
import com.welnedor.umanner.view.XListView;
import com.welnedor.umanner.view.XListView.IXListViewListener;

import java.util.ArrayList;

public class ActivitySearch extends BaseActivity implements OnClickListener,
		OnItemClickListener, IXListViewListener {
	private TextView titleView;
	private ImageView backButton;
	private ImageView rightIcon;

	private EditText keywordEdit;
	private Button searchButton;
	XListView listView;
	/**
	 * Selects the search kind and stays 1 unless the launch intent carries the matching action; a
	 * missing extra then reads as 0, which matches no case, so no adapter is installed and no
	 * request is made.
	 */
	int tabIndex = 1;

	ArticleAdapter articleAdapter = null;
	GongBangSearchAdapter gongBangAdapter = null;
	HouYuanAdapter houYuanAdapter = null;
	/**
	 * Backing rows for whichever adapter initAdapter installs; first-page answers replace this
	 * field with a new list, while later pages append to it.
	 */
	ArrayList dataList = null;
	/**
	 * The 1-based page of the last request; loadNextPage raises it before requesting, and onFinish
	 * lowers it again when a later page fails.
	 */
	private int currentPage = 1;
	/**
	 * Recomputed from each successful answer by dataPages; load-more stops asking once currentPage
	 * reaches it.
	 */
	private int totalPages = 1;

	/**
	 * Sent as the searchtype parameter; initAdapter sets 1 for tab 2 and 0 for tab 3.
	 */
	private int searchType = 0;

	public static final String ACTION = "com.welnedor.umanner.activity.ActivitySearch";

	public static final String EXTRA_INDEX = "index";
	private SearchUiBridge refreshHelper = new SearchUiBridge(this);

	public static void actionLaunch(Context context, int index) {
		Intent i = new Intent(context, ActivitySearch.class);
		i.setAction(ACTION);
		i.putExtra(EXTRA_INDEX, index);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_news);
		// Called before initViews so tabIndex is already known when initAdapter chooses the
		// adapter and searchType.
		onNewIntent(getIntent());
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		String action = intent.getAction();
		Bundle extras = intent.getExtras();
		if (action != null && action.equals(ACTION)) {
			tabIndex = extras.getInt(EXTRA_INDEX);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText(getString(R.string.search));
		titleView.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		backButton.setOnClickListener(this);
		rightIcon = (ImageView) findViewById(R.id.title_right_btn);
		rightIcon.setVisibility(View.INVISIBLE);

		keywordEdit = (EditText) findViewById(R.id.search_et);
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.listview);
		dataList = new ArrayList();
		initAdapter();
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
	}

	private void initAdapter() {
		// Only tabs 1 and 2 draw a divider; tab 3 removes it.
		switch (tabIndex) {
		case 1:
			articleAdapter = new ArticleAdapter(this);
			articleAdapter.setListData(dataList);
			listView.setAdapter(articleAdapter);
			listView.setDivider(this.getResources().getDrawable(
					R.drawable.v_divider));
			break;
		case 2:
			searchType = 1;
			gongBangAdapter = new GongBangSearchAdapter(this);
			gongBangAdapter.setListData(dataList);
			listView.setAdapter(gongBangAdapter);
			listView.setDivider(this.getResources().getDrawable(
					R.drawable.v_divider));
			break;
		case 3:
			searchType = 0;
			houYuanAdapter = new HouYuanAdapter(this);
			houYuanAdapter.setListData(dataList);
			listView.setAdapter(houYuanAdapter);
			listView.setDivider(null);
			break;
		default:
			break;
		}
	}

	private void loadNextPage() {
		// With perpage 10 and count 25, totalPages is 3, so pages 2 and 3 are fetched and a fourth
		// pull only shows the done message.
		if (currentPage < totalPages) {
			currentPage++;
			requestPage();
		} else {
			refreshHelper.showToast(getResources().getString(
					R.string.PULL_TO_REFRESH_DONE_LABEL));
			refreshHelper.refreshFooterComplete();
		}
	}

	private void requestPage() {
		switch (tabIndex) {
		case 1:
			taskArticle(currentPage);
			break;
		case 2:
			taskGame(currentPage, searchType);
			break;
		case 3:
			taskGame(currentPage, searchType);
			break;

		default:
			break;
		}
	}

	/**
	 * Ends both the header refresh and the footer load-more of the list.
	 */
	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Rounds count / perpage up: per "20" and cnt "45" give 2 remainder 5, so 3 pages; cnt "40"
	 * gives exactly 2, and cnt "0" gives 0. Non-numeric strings throw NumberFormatException, and a
	 * perpage of "0" throws ArithmeticException.
	 */
	public int dataPages(String per, String cnt) {
		int perpage = Integer.parseInt(per);
		int count = Integer.parseInt(cnt);
		int pages = 0;
		if ((count % perpage) > 0) {
			pages = count / perpage + 1;
		} else {
			pages = count / perpage;
		}
		return pages;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_btn:
			finish();
			break;
		case R.id.search_btn:
			// Every tab restarts at page 1, so the answer replaces the list instead of appending
			// to it.
			if (tabIndex == 1) {
				currentPage = 1;
				taskArticle(currentPage);
			} else if (tabIndex == 2) {
				currentPage = 1;
				taskGame(currentPage, searchType);
			} else if (tabIndex == 3) {
				currentPage = 1;
				taskGame(currentPage, searchType);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are shifted down by one before indexing, so row 1 opens dataList entry 0;
		// tab 1 rows are articles, while tabs 2 and 3 are game entities opened in different detail
		// screens.
		if (dataList != null) {
			switch (tabIndex) {
			case 1:
				ActivitySuiYueDetails.actionLaunch(this,
						(ArticleEntity) dataList.get(position - 1));
				break;
			case 2:
				ActivityGongBangDetails.actionLaunch(this,
						(GameEntity) dataList.get(position - 1));
				break;
			case 3:
				ActivityPostDetails.actionLaunch(this,
						(GameEntity) dataList.get(position - 1));
				break;

			default:
				break;
			}

		}
	}

	@Override
	public void onFinish(int statusCode, String responseString, int what) {
		super.onFinish(statusCode, responseString, what);
		// Runs before the status check, so refresh state is ended on success and failure alike.
		refreshHelper.refreshComplete();
		if (statusCode == 200) {
			refreshHelper.refreshListView(true);
			switch (what) {

			case HttpConfig.ARTICLE_LIST_TYPE:
				DiscuzProtocol protocol = DiscuzProtocol.getInstance();
				protocol.setContext(this);
				BaseEntity pEntity = protocol.parseProtocol(what,
						responseString);
				totalPages = dataPages(pEntity.getPerpage(), pEntity.getCount());
				// Page 1 replaces dataList, an empty first page with an empty list, and later
				// pages append to it.
				if (currentPage == 1) {
					ArrayList arrayList = pEntity.getBaseList();
					ArrayList arrayListTemp = new ArrayList();
					if (arrayList != null && arrayList.size() > 0) {
						for (int i = 0; i < arrayList.size(); i++) {
							ArticleEntity bean = (ArticleEntity) arrayList
									.get(i);
							// Articles whose title contains the text "&qu" are dropped, on page 1
							// and on later pages alike.
							if (!bean.getTitle().contains("&qu")) {
								arrayListTemp.add(bean);
							}
						}
					}
					dataList = arrayListTemp;

				} else {
					ArrayList arrayList = pEntity.getBaseList();
					if (arrayList != null && arrayList.size() > 0) {
						for (int i = 0; i < arrayList.size(); i++) {
							ArticleEntity bean = (ArticleEntity) arrayList
									.get(i);
							if (!bean.getTitle().contains("&qu")) {
								dataList.add(bean);
							}
						}
					}

				}

				// The list is redrawn on every answer, so an empty one clears it.
				if (dataList != null) {
					refreshHelper.refreshList();
				}
				break;
			case HttpConfig.SEARCH_GAME_TYPE:
			// Both forum search kinds parse the same way; page 1 takes the parsed list as it is,
			// with no title filter, so if getBaseList returns null, dataList becomes null and the
			// redraw below is skipped.
			case HttpConfig.SEARCH_POST_TYPE:
				DiscuzProtocol postProtocol = DiscuzProtocol.getInstance();
				BaseEntity postEntity = postProtocol.parseProtocol(
						what, responseString);
				totalPages = dataPages(postEntity.getPerpage(),
						postEntity.getCount());
				if (currentPage == 1) {
					dataList = postEntity.getBaseList();
				} else {
					ArrayList arrayList = postEntity.getBaseList();
					if (arrayList != null && arrayList.size() > 0) {
						for (int i = 0; i < arrayList.size(); i++) {
							dataList.add(arrayList.get(i));
						}
					}
				}

				if (dataList != null) {
					refreshHelper.refreshList();
				}
				break;
			default:
				break;
			}
		} else {
			// Any non-200 body is parsed as a server message, and its text is shown when parsing
			// yields one.
			MsgEntity msgEntity = (MsgEntity) DiscuzProtocol.getInstance()
					.parseProtocol(HttpConfig.MESSAGE_TYPE, responseString);
			// 提示信息
			if (msgEntity != null) {
				refreshHelper.showToast(msgEntity.getMessagestr());
			}

			// On failure the list view is reset only for a first-page request, so rows already
			// loaded stay visible, and a failed later page is asked for again by the next load.
			if (currentPage == 1) {
				refreshHelper.refreshListView(false);
			} else {
				currentPage--;
			}
		}
	}

	/**
	 * The parameter shadows the field; an empty keyword only shows a hint toast, with no progress
	 * and no request.
	 */
	public void taskArticle(int currentPage) {
		String keyword = keywordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			refreshHelper.showToast(getString(R.string.keyword));
		} else {
			showProgress(getString(R.string.searching));
			// The keyword goes through ToolsUtil.gbkString before being placed in srchtxt, and the
			// answer comes back to onFinish as ARTICLE_LIST_TYPE.
			String query = "mobile=no&version=4&module=portal_search&srchtxt="
					+ ToolsUtil.gbkString(keyword) + "&page=" + currentPage;
			HttpRequest.articleListRequest(HttpConfig.ARTICLE_LIST_TYPE,
					query, this, this, false);
		}
	}

	public void taskGame(int page, int type) {
		String keyword = keywordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			refreshHelper.showToast(getString(R.string.keyword));
		} else {
			showProgress(getString(R.string.searching));
			String query = "mobile=no&version=4&module=forum_search&srchtxt="
					+ ToolsUtil.gbkString(keyword)
					+ "&page="
					+ page
					+ "&searchtype=" + type;

			// Tab 2 goes to the game search request and tab 3 to the post search request; onFinish
			// handles both answers in one branch.
			if (tabIndex == 2) {
				HttpRequest.gameSearchRequest(query, this, this, false);
			} else if (tabIndex == 3) {
				HttpRequest.postSearchRequest(query, this, this, false);
			}

		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh always refetches page 1 for the current tab, which replaces dataList.
		currentPage = 1;
		requestPage();
	}

	@Override
	public void onLoadMore() {
		// The footer is marked complete before loadNextPage decides whether another page exists.
		refreshHelper.refreshFooterComplete();
		loadNextPage();
	}
	
}
