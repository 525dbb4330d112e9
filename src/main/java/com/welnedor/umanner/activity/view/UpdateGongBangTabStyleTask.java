/*
 * Runnable that styles the three GongBang tabs so only one looks selected. The chosen tab gets the
 * pressed background and white text. The other two get the normal middle background and 666666
 * grey text. Each case sets all six properties, so no style from a previous selection is left
 * behind.
 */
package com.welnedor.umanner.activity.view;

import com.welnedor.umanner.R;

class UpdateGongBangTabStyleTask implements Runnable {
	final GongBangUiHelper helper;
	/**
	 * Selected tab, counted from 1.
	 */
	private final int tabIndex;

	UpdateGongBangTabStyleTask(GongBangUiHelper ctx, int index) {
		helper = ctx;
		tabIndex = index;
	}

	@Override
	public void run() {
		// Only 1, 2 and 3 match. Any other value changes nothing, because there is no default
		// branch.
		switch (tabIndex) {
		// For example, tabIndex 1 makes tabFirst pressed and white, and tabSecond and tabThird
		// normal and grey.
		case 1:
			helper.owner.tabFirst.setBackgroundDrawable(helper.owner.context.getResources().getDrawable(R.drawable.bg_gongban_tab_left_pressed));
			helper.owner.tabSecond.setBackgroundDrawable(helper.owner.context.getResources().getDrawable(R.drawable.bg_gongban_tab_middle_normal));
			helper.owner.tabThird.setBackgroundDrawable(helper.owner.context.getResources().getDrawable(R.drawable.bg_gongban_tab_middle_normal));
			helper.owner.tabFirst.setTextColor(helper.owner.context.getResources().getColor(R.color.color_white));
			helper.owner.tabSecond.setTextColor(helper.owner.context.getResources().getColor(R.color.color_666666));
			helper.owner.tabThird.setTextColor(helper.owner.context.getResources().getColor(R.color.color_666666));
			break;
		case 2:
			helper.owner.tabFirst.setBackgroundDrawable(helper.owner.context.getResources().getDrawable(R.drawable.bg_gongban_tab_middle_normal));
			// The left_pressed drawable marks the selected tab in every position, including the
			// middle and third tabs.
			helper.owner.tabSecond.setBackgroundDrawable(helper.owner.context.getResources().getDrawable(R.drawable.bg_gongban_tab_left_pressed));
			helper.owner.tabThird.setBackgroundDrawable(helper.owner.context.getResources().getDrawable(R.drawable.bg_gongban_tab_middle_normal));
			helper.owner.tabFirst.setTextColor(helper.owner.context.getResources().getColor(R.color.color_666666));
			helper.owner.tabSecond.setTextColor(helper.owner.context.getResources().getColor(R.color.color_white));
			helper.owner.tabThird.setTextColor(helper.owner.context.getResources().getColor(R.color.color_666666));
			break;
		case 3:
			helper.owner.tabFirst.setBackgroundDrawable(helper.owner.context.getResources().getDrawable(R.drawable.bg_gongban_tab_middle_normal));
			helper.owner.tabSecond.setBackgroundDrawable(helper.owner.context.getResources().getDrawable(R.drawable.bg_gongban_tab_middle_normal));
			helper.owner.tabThird.setBackgroundDrawable(helper.owner.context.getResources().getDrawable(R.drawable.bg_gongban_tab_left_pressed));
			helper.owner.tabFirst.setTextColor(helper.owner.context.getResources().getColor(R.color.color_666666));
			helper.owner.tabSecond.setTextColor(helper.owner.context.getResources().getColor(R.color.color_666666));
			helper.owner.tabThird.setTextColor(helper.owner.context.getResources().getColor(R.color.color_white));
			break;
		}
	}
}
