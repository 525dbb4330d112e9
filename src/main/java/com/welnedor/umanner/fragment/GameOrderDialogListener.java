/*
 * Handles a choice in FragmentGongbang's sort dialog by resetting paging and requesting the
 * current tab's game list sorted by the chosen entry.
 */
package com.welnedor.umanner.fragment;

import android.content.DialogInterface;

import cn.brisarex.parse.config.HttpConfig;

class GameOrderDialogListener implements DialogInterface.OnClickListener {
	final FragmentGongbang gongbang;

	GameOrderDialogListener(FragmentGongbang fragmentGongbang) {
		this.gongbang = fragmentGongbang;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Tab 1 sends GAME_VIDEO_LIST_TYPE, tab 2 GAME_MOBILE_LIST_TYPE, both with ratetimes. Any other tab
		// sends nothing.
		gongbang.isLoadMore = false;
		// Page resets to 1 and, with isLoadMore cleared, ProtocolResultRunnable replaces the tab's
		// list rather than appending.
		gongbang.currentPage = 1;
		if (gongbang.currentTab == 1) {
			// which is the dialog entry index that picks from sortNames, so the array must be at
			// least as long as the dialog's list.
			gongbang.taskVideoGameOrderby(HttpConfig.GAME_VIDEO_LIST_TYPE, gongbang.sortNames[which],
					"ratetimes", gongbang.currentPage, true);
		} else if (gongbang.currentTab == 2) {
			gongbang.taskMobileGameOrderby(HttpConfig.GAME_MOBILE_LIST_TYPE, gongbang.sortNames[which],
					"ratetimes", gongbang.currentPage, true);
		}
	}
}
