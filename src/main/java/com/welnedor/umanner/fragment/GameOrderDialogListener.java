package com.welnedor.umanner.fragment;

import android.content.DialogInterface;

/**
 * which is the index of the tapped item and is used directly on sortNames, so the dialog items
 * must be listed in sortNames order.
 */
class GameOrderDialogListener implements DialogInterface.OnClickListener {
	final FragmentGongbang gongbang;

	GameOrderDialogListener(FragmentGongbang fragmentGongbang) {
		this.gongbang = fragmentGongbang;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Tab 1 sends protocol 39 and tab 2 sends protocol 36, both with ratetimes. Any other tab
		// sends nothing.
		gongbang.isLoadMore = false;
		gongbang.currentPage = 1;
		if (gongbang.currentTab == 1) {
			gongbang.taskVideoGameOrderby(39, gongbang.sortNames[which],
					"ratetimes", gongbang.currentPage, true);
		} else if (gongbang.currentTab == 2) {
			gongbang.taskMobileGameOrderby(36, gongbang.sortNames[which],
					"ratetimes", gongbang.currentPage, true);
		}
	}
}
