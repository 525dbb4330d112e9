/*
 * Lets code update FragmentGongbang from any thread: each method wraps one UI action in a Runnable
 * and posts it through runOnUiThread of the activity that owns the fragment's root view. Every
 * call casts rootView's context to Activity, so rootView must be inflated and its context must be
 * an Activity.
 */
package com.welnedor.umanner.fragment;

import android.app.Activity;

import cn.brisarex.parse.entity.GameEntity;

import java.util.ArrayList;

class GongbangUiHelper {
	final FragmentGongbang gongbang;

	GongbangUiHelper(FragmentGongbang gongbang) {
		this.gongbang = gongbang;
	}

	public void cancelProgressBar() {
		((Activity) gongbang.rootView.getContext())
				.runOnUiThread(new CancelProgressRunnable(this));
	}

	public void refreshComplete() {
		((Activity) gongbang.rootView.getContext())
				.runOnUiThread(new CompleteRefreshRunnable(this));
	}

	public void refreshFooterComplete() {
		((Activity) gongbang.rootView.getContext())
				.runOnUiThread(new LoadMoreRunnable(this));
	}

	public void refreshList(ArrayList<GameEntity> arrayList) {
		((Activity) gongbang.rootView.getContext())
				.runOnUiThread(new SetListDataRunnable(this, arrayList));
	}

	/**
	 * The posted ProtocolResultRunnable parses jsonData by protocol and fills or extends the game
	 * lists.
	 */
	public void refreshLists(int protocol, String jsonData) {
		((Activity) gongbang.rootView.getContext())
				.runOnUiThread(new ProtocolResultRunnable(this, protocol,
						jsonData));
	}

	public void refreshTab(int tab) {
		((Activity) gongbang.rootView.getContext())
				.runOnUiThread(new TabStyleRunnable(this, tab));
	}

	public void showToast(String message) {
		((Activity) gongbang.rootView.getContext())
				.runOnUiThread(new ToastRunnable(this, message));
	}
}
