package com.welnedor.umanner.activity.view;

import android.content.DialogInterface;

class GongBangDialogListener implements DialogInterface.OnClickListener {
	final GongBangView owner;

	GongBangDialogListener(GongBangView ctx) {
		owner = ctx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes sortOptionNames; only tabs 1 and 2 re-sort, and any other tab ignores the
		// choice. The choice replaces the list with its first page.
		owner.loadingMore = false;
		owner.currentPage = 1;
		if (owner.tabIndex == 1) {
			owner.taskVideoGameOrderby(39, owner.sortOptionNames[which], "ratetimes", owner.currentPage, true);
		} else if (owner.tabIndex == 2) {
			owner.taskMobileGameOrderby(36, owner.sortOptionNames[which], "ratetimes", owner.currentPage, true);
		}
	}
}
