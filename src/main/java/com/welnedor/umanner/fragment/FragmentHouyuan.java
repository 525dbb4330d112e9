/*
 * Shows a list of posts under a header of types. A single forum_list request fills both: the
 * parsed entity's first list goes to the header and its second list becomes the posts. Pulling to
 * refresh and to load more are turned off, so only refreshTask reloads, showing the progress
 * dialog while it does. HouyuanUpdater, built with this fragment, cancels the progress and
 * refreshes the list when a reply arrives.
 */
package com.welnedor.umanner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.TypeEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityPostDetails;
import com.welnedor.umanner.activity.view.HouYuanHeaderView;
import com.welnedor.umanner.adapter.HouYuanAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;
import com.welnedor.umanner.view.XListView;

import java.util.ArrayList;

public class FragmentHouyuan extends FragmentBase implements
		AdapterView.OnItemClickListener, HttpCallbackListener {

	public ProgressDialogF mProgressDialog;

	View rootView;

	private XListView listView;
	private HouYuanHeaderView headerView = null;
	HouYuanAdapter postAdapter;
	ArrayList<GameEntity> postList;
	private ArrayList<TypeEntity> typeList = null;

	private HouyuanUpdater listController = new HouyuanUpdater(
			FragmentHouyuan.this);

	public void cancelProgress() {
		if (mProgressDialog != null)
			mProgressDialog.cancel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.hou_yuan_view, container, false);
		listView = (XListView) rootView.findViewById(R.id.xlistview);
		headerView = new HouYuanHeaderView(rootView.getContext());
		// The header is added before setAdapter is called.
		listView.addHeaderView(headerView);
		postAdapter = new HouYuanAdapter(rootView.getContext());
		postList = new ArrayList<GameEntity>();
		postAdapter.setListData(postList);
		listView.setAdapter(postAdapter);

		listView.setOnItemClickListener(this);
		// Both pull gestures are disabled, so this screen never pages.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		mProgressDialog = new ProgressDialogF(rootView.getContext());
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCanceledOnTouchOutside(false);

		taskPostType();
		return rootView;
	}

	@Override
	public void onError(int statusCode, String errString, int requestCode) {

	}

	@Override
	public void onFinish(int statusCode, String responseBody, int requestCode) {
		BaseEntity generalEntity;
		listController.cancelProgressBar();
		if (statusCode == 200) {
			switch (requestCode) {
			case HttpConfig.HOU_YUAN_TYPE_TYPE:
				generalEntity = DiscuzProtocol.getInstance().parseProtocol(
						requestCode, responseBody);
				// An empty or missing type list leaves whatever types the header already shows.
				typeList = generalEntity.getBaseList();
				if (typeList != null && typeList.size() > 0) {
					headerView.setTypeList(typeList);
				}
				// postList is replaced by the parsed list, and this is the list that onItemClick
				// indexes.
				postList = generalEntity.getBaseSecondList();

				if (postList != null && postList.size() > 0) {
					listController.refreshList();
				}
				break;
			}

		}
	}

	@Override
	public void onFragmentSelected() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first two list positions come before the posts, so position 2 opens post 0; taps on
		// positions 0 and 1 are ignored.
		if (position >= 2) {
			if (postList != null && postList.size() > 0) {
				ActivityPostDetails.actionLaunch(rootView.getContext(),
						postList.get(position - 2));
			}
		}
	}

	public void refreshTask() {
		showProgress(rootView.getContext().getString(R.string.list_loading));
		taskPostType();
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

	public void taskPostType() {
		// The reply arrives in onFinish under the HOU_YUAN_TYPE_TYPE request code.
		HttpRequest.postTypeRequest(HttpConfig.HOU_YUAN_TYPE_TYPE,
				"mobile=no" + "&version=4" + "&module=forum_list", this,
				rootView.getContext());
	}
}
