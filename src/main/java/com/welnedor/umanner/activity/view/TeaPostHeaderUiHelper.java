/*
 * Sends TeaPostHeaderView updates to the UI thread through runOnUiThread, so the owner's context
 * must be an Activity.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

import cn.brisarex.parse.entity.TypeEntity;

class TeaPostHeaderUiHelper {
	final TeaPostHeaderView owner;

	TeaPostHeaderUiHelper(TeaPostHeaderView ctx) {
		owner = ctx;
	}

	public void showToast(String message) {
		((Activity)owner.context).runOnUiThread(new ShowTeaToastTask(this, message));
	}
	
	/**
	 * Both values are captured in the task and applied later on the UI thread. typeEntity must not
	 * be null.
	 */
	public void refreshUi(TypeEntity typeEntity, String postCount) {
		((Activity)owner.context).runOnUiThread(new RefreshTeaUiTask(this, typeEntity, postCount));
	}
}
