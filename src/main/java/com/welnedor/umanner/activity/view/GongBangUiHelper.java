/*
 * Moves updates for a GongBangView onto the UI thread. Each method wraps its work in a small
 * Runnable task and passes it to runOnUiThread on the owner's context. That context must be an
 * Activity, or the cast throws ClassCastException. The task reads the helper's owner only when it
 * runs, so it always sees that view's current fields.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

import cn.brisarex.parse.entity.GameEntity;

import java.util.ArrayList;

class GongBangUiHelper {
	final GongBangView owner;

	GongBangUiHelper(GongBangView ctx) {
		owner = ctx;
	}

	public void showToast(String message) {
		((Activity)owner.context).runOnUiThread(new ShowGongBangToastTask(this, message));
	}

	/**
	 * Used after a full refresh. It also cancels the progress indicator, which
	 * refreshFooterComplete does not do.
	 */
	public void refreshComplete() {
		((Activity)owner.context).runOnUiThread(new FinishGongBangRefreshTask(this));
	}
	
	public void refreshFooterComplete() {
		((Activity)owner.context).runOnUiThread(new FinishGongBangFooterTask(this));
	}

	/**
	 * The task stores this list reference and gives it to the adapter later on the UI thread.
	 */
	public void refreshList(ArrayList<GameEntity> dataList) {
		((Activity)owner.context).runOnUiThread(new SetGongBangListDataTask(this, dataList));
	}

	/**
	 * Values 1 to 3 select a tab. Any other value leaves every tab style unchanged.
	 */
	public void refreshTab(int tabIndex) {
		((Activity)owner.context).runOnUiThread(new UpdateGongBangTabStyleTask(this, tabIndex));
	}
	
	public void cancelProgressBar() {
		((Activity)owner.context).runOnUiThread(new CancelGongBangProgressTask(this));
	}
}
