/*
 * Binds a given list to FragmentGongbang's adapter and redraws it; the list is a raw ArrayList, so
 * its element type is not checked at compile time.
 */
package com.welnedor.umanner.fragment;

import java.util.ArrayList;

final class SetListDataRunnable implements Runnable {
	final GongbangUiHelper helper;
	private final ArrayList list;

	SetListDataRunnable(GongbangUiHelper helper, ArrayList list) {
		this.helper = helper;
		this.list = list;
	}

	@Override
	public void run() {
		helper.gongbang.adapter.setListData(this.list);
		helper.gongbang.adapter.notifyDataSetChanged();
	}
}
