/*
 * Runnable that gives the list captured by GongBangUiHelper.refreshList to the owner's adapter on
 * the UI thread and redraws it.
 */
package com.welnedor.umanner.activity.view;

import java.util.ArrayList;

class SetGongBangListDataTask implements Runnable {
	final GongBangUiHelper helper;
	private final ArrayList items;

	SetGongBangListDataTask(GongBangUiHelper ctx, ArrayList dataList) {
		helper = ctx;
		items = dataList;
	}

	@Override
	public void run() {
		helper.owner.adapter.setListData(items);
		// Without this notification the list view would keep drawing the old rows after
		// setListData.
		helper.owner.adapter.notifyDataSetChanged();
	}
}
