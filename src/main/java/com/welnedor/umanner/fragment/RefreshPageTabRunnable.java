/*
 * Restyles ActivityHome's three bottom tabs for the selected page: the chosen tab gets its
 * highlighted _s icon, the main_tab_on label color and a visible selection marker, while the other
 * two get their plain icon, main_tab_off color and a hidden marker. Page 0 is suiyue, 1 gongbang
 * and 2 houyuan, matching HomePageChangeListener. Any other page leaves all tabs as they were.
 * Each branch sets all nine views, so the result does not depend on which tab was shown before.
 */
package com.welnedor.umanner.fragment;

import android.view.View;

import com.welnedor.umanner.R;

final class RefreshPageTabRunnable implements Runnable {
	final HomeTabController controller;
	private final int page;

	RefreshPageTabRunnable(HomeTabController controller, int page) {
		this.controller = controller;
		this.page = page;
	}

	@Override
	public void run() {
		switch (page) {
		// Example: swiping to page 0 makes suiyueIcon show suiyue_ic_s and hides
		// gongbangIconSelected and houyuanIconSelected.
		case 0:
			controller.home.suiyueIcon.setImageDrawable(controller.home
					.getResources().getDrawable(R.drawable.suiyue_ic_s));
			controller.home.gongbangIcon.setImageDrawable(controller.home
					.getResources().getDrawable(R.drawable.gongbang_ic));
			controller.home.houyuanIcon.setImageDrawable(controller.home
					.getResources().getDrawable(R.drawable.houyuan_ic));
			controller.home.suiyueLabel.setTextColor(controller.home
					.getResources().getColor(R.color.main_tab_on));
			controller.home.gongbangLabel.setTextColor(controller.home
					.getResources().getColor(R.color.main_tab_off));
			controller.home.houyuanLabel.setTextColor(controller.home
					.getResources().getColor(R.color.main_tab_off));
			// Only the selected tab's marker stays VISIBLE; GONE also removes the other markers
			// from layout.
			controller.home.suiyueIconSelected.setVisibility(View.VISIBLE);
			controller.home.gongbangIconSelected.setVisibility(View.GONE);
			controller.home.houyuanIconSelected.setVisibility(View.GONE);
			break;
		// Page 1 highlights gongbang; suiyue and houyuan fall back to their plain drawables.
		case 1:
			controller.home.suiyueIcon.setImageDrawable(controller.home
					.getResources().getDrawable(R.drawable.suiyue_ic));
			controller.home.gongbangIcon.setImageDrawable(controller.home
					.getResources().getDrawable(R.drawable.gongbang_ic_s));
			controller.home.houyuanIcon.setImageDrawable(controller.home
					.getResources().getDrawable(R.drawable.houyuan_ic));
			controller.home.suiyueLabel.setTextColor(controller.home
					.getResources().getColor(R.color.main_tab_off));
			controller.home.gongbangLabel.setTextColor(controller.home
					.getResources().getColor(R.color.main_tab_on));
			controller.home.houyuanLabel.setTextColor(controller.home
					.getResources().getColor(R.color.main_tab_off));
			controller.home.suiyueIconSelected.setVisibility(View.GONE);
			controller.home.gongbangIconSelected.setVisibility(View.VISIBLE);
			controller.home.houyuanIconSelected.setVisibility(View.GONE);
			break;
		// Page 2 highlights houyuan; the first two tabs are reset to plain.
		case 2:
			controller.home.suiyueIcon.setImageDrawable(controller.home
					.getResources().getDrawable(R.drawable.suiyue_ic));
			controller.home.gongbangIcon.setImageDrawable(controller.home
					.getResources().getDrawable(R.drawable.gongbang_ic));
			controller.home.houyuanIcon.setImageDrawable(controller.home
					.getResources().getDrawable(R.drawable.houyuan_ic_s));
			controller.home.suiyueLabel.setTextColor(controller.home
					.getResources().getColor(R.color.main_tab_off));
			controller.home.gongbangLabel.setTextColor(controller.home
					.getResources().getColor(R.color.main_tab_off));
			controller.home.houyuanLabel.setTextColor(controller.home
					.getResources().getColor(R.color.main_tab_on));
			controller.home.suiyueIconSelected.setVisibility(View.GONE);
			controller.home.gongbangIconSelected.setVisibility(View.GONE);
			controller.home.houyuanIconSelected.setVisibility(View.VISIBLE);
			break;
		}
	}
}
