/*
 * Shows a pull-to-refresh article list under a header of top articles. refreshTask starts both
 * network requests with a progress dialog, and onFinish hands list data to the SuiyueUiUpdater
 * helper and top-article data straight to the header view. currentPage and totalPages drive
 * load-more paging, and MODE is sent as the category id of every list request. The view fields are
 * set in onCreateView, and the request methods do nothing until rootView exists.
 */
package com.welnedor.umanner.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.entity.ArticleEntity;
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivitySuiYueDetails;
import com.welnedor.umanner.activity.view.SuiYueHeaderView;
import com.welnedor.umanner.adapter.ArticleAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;
import com.welnedor.umanner.view.XListView;

import java.util.ArrayList;

/**
 * Article list fragment with a header of top articles. Network results come back through onFinish,
 * keyed by request code: ARTICLE_LIST_TYPE is the article list, ARTICLE_TOP_TYPE the top articles.
 */
public class FragmentSuiyue extends FragmentBase implements
		View.OnClickListener,
		AdapterView.OnItemClickListener,
		HttpCallbackListener,
		XListView.IXListViewListener {
	/**
	 * Last page requested; reset to 1 on every refresh and advanced by loadNextPage.
	 */
	int currentPage = 1;
	/**
	 * Upper bound for loadNextPage; it starts at 1, so paging stops after the first page until it
	 * is raised.
	 */
	int totalPages = 1;
	private ArrayList<ArticleEntity>  topArticles;
	private SuiYueHeaderView  headerView = null;
	XListView listView;
	ArticleAdapter adapter;
	View tipView;
	ArrayList<ArticleEntity> articleList;
	public ProgressDialogF mProgressDialog;
	private SuiyueUiUpdater helper = new SuiyueUiUpdater(this);
	/**
	 * Sent as catid on every list request; 1 by default.
	 */
	public 	int MODE = 1;
	Handler handler = new Handler();
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tab_fragment_suiyue, container,
				false);
		listView = (XListView) rootView.findViewById(R.id.lvSuiyue);
		tipView = rootView.findViewById(R.id.tipView);
		// The tip and list start GONE, so only the progress dialog shows while the first request
		// runs.
		tipView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		mProgressDialog = new ProgressDialogF(rootView.getContext());
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		headerView = new SuiYueHeaderView(rootView.getContext());
		adapter = new ArticleAdapter(rootView.getContext());
		listView.addHeaderView(headerView);
		articleList = new ArrayList<ArticleEntity>();
		adapter.setListData(articleList);
		listView.setAdapter(adapter);
		tipView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// refreshTask runs after rootView, adapter and listView are set, so none of its null
		// checks skip a step here.
		refreshTask();
		return rootView;
	}

	@Override
	public void onFragmentSelected() {
	}

	/**
	 * Does nothing before onCreateView has set rootView. Example: page 2 and catid 1 send
	 * module=portal_list&catid=1&version=4&page=2&orderby=dateline.
	 */
	public void taskArticleList(int page, boolean isProgress, int catid) {
		if (rootView != null) {
			HttpRequest.articleListRequest(HttpConfig.ARTICLE_LIST_TYPE,
					"module=portal_list&catid="+catid+"&version=4"
							+ "&page=" + page + "&orderby=dateline",
					FragmentSuiyue.this, rootView.getContext(), isProgress);
		}
	}

	public void refreshTaskForResult() {
		// Reloads page 1 of the list with progress but, unlike refreshTask, neither reloads the
		// top articles nor scrolls back to the top.
		currentPage = 1;
		taskArticleList(currentPage, true, MODE);
	}
	
	//获取顶部文章数据
	public void taskArticleTop() {
		if (rootView !=null){
			// Request code ARTICLE_TOP_TYPE is parsed in onFinish and fills the header view.
			HttpRequest.articleTopRequest(HttpConfig.ARTICLE_TOP_TYPE,
					"module=portal_block&bid=79&mobile=no&version=4",
					FragmentSuiyue.this,
					rootView.getContext());
		}
		
	}
	

	public void refreshTask() {
		if (rootView != null) {
			// Skipped before the view exists; the request calls below then also do nothing.
			showProgress(rootView.getContext().getString(
					R.string.data_loading));
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (listView != null) {
			// Scrolls to the top so a reloaded page 1 is shown from its start.
			listView.setSelection(0);
		}
		currentPage = 1;
		taskArticleList(currentPage, true, MODE);
		taskArticleTop();
	}

	private void loadNextPage() {
		// Example: currentPage 1 and totalPages 3 request page 2 without a progress dialog; at 3
		// of 3 the nomore toast shows instead.
		if (currentPage < totalPages) {
			currentPage++;
			taskArticleList(currentPage, false, MODE);
		} else {
			helper.showToast(rootView.getContext().getResources().getString(R.string.nomore));
			helper.refreshFooterComplete();
		}
	}


	@Override
	public void onFinish(int statusCode, String responseMsg, int requestCode) {
		// Called before the status check, so it runs for every response, success or not.
		helper.refreshComplete();
		if (statusCode == 200) {
			helper.refreshListView(true);
			switch (requestCode) {

			case HttpConfig.ARTICLE_LIST_TYPE:
				helper.refreshList(requestCode, responseMsg);
				 break;
			case HttpConfig.ARTICLE_TOP_TYPE:
				// An empty or missing top list leaves the header showing its previous articles.
				topArticles = 
				 DiscuzProtocol.getInstance()
				.parseProtocol(requestCode, responseMsg).getBaseList();
				 if (topArticles !=null && topArticles.size()>0)
				 headerView.setArticleTopData(topArticles);	
				break;	
			default:
				break;
			}
		}
		else {
			// On a non-200 response the body is parsed as a MESSAGE_TYPE message, and its text
			// is shown only when parsing gives an entity.
			MsgEntity msgEntity = 
	        		(MsgEntity)
	        DiscuzProtocol.getInstance().parseProtocol(HttpConfig.MESSAGE_TYPE, responseMsg);
			if (msgEntity != null)
			helper.showToast(msgEntity.getMessagestr());
			
			switch (requestCode) {
			
			default:
				break;
			}
		}
	}

	@Override
	public void onError(int statusCode, String responseMsg, int requestCode) {

	}

	/**
	 * Rounds the page count up; example: perPage "10" and totalItems "25" give 25 / 10 + 1 = 3,
	 * while "30" gives exactly 3. Non-numeric text throws NumberFormatException and a perPage of
	 * "0" throws ArithmeticException.
	 */
	public int dataPages(String perPage, String totalItems) {
		int pages = 0;
		int perPageInt = Integer.parseInt(perPage);
		int totalItemsInt = Integer.parseInt(totalItems);
		if (totalItemsInt % perPageInt > 0) {
			pages = totalItemsInt / perPageInt + 1;
		} else {
			pages = totalItemsInt / perPageInt;
		}
		return pages;
	}

	public void showProgress(String strMsg) {
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(strMsg);
			mProgressDialog.show();
		}
	}

	public void cancelProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
	}

	final void stopRefreshing() {

		// Needs listView from onCreateView; it ends both the pull-down refresh and the footer
		// load.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tipView:
			// The tip hides on tap; ShowTipRunnable can show it again.
			tipView.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: position 2 opens articleList.get(0); positions 0 and 1, and taps on an empty
		// list, open nothing.
		if (articleList != null && articleList.size() > 0 && position >= 2) {
			// 列表前有刷新头和顶部文章视图两项
			ActivitySuiYueDetails.actionLaunch(rootView.getContext(),
					articleList.get(position - 2));
		}
	}

	@Override
	public void onRefresh() {
		// Pull-down repeats the full refresh, including the top articles and the progress dialog.
		refreshTask();
	}

	@Override
	public void onLoadMore() {
		// refreshFooterComplete follows every load-more call, whether or not a next page was
		// requested.
		loadNextPage();
		helper.refreshFooterComplete();
	}
}
