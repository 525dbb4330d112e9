/*
 * Restyles FragmentGongbang's three sort tabs for tab 1, 2 or 3: the chosen tab gets the
 * gongbang_tab_left_s background and gongbang_tab_on text color, the other two gongbang_tab_center
 * and gongbang_tab_off. Unlike the home tabs, numbering starts at 1, not 0. Any other value leaves
 * the tabs unchanged. Resources come from rootView's context, so the fragment's view must exist
 * when this runs.
 */
package com.welnedor.umanner.fragment;

import com.welnedor.umanner.R;

final class TabStyleRunnable implements Runnable {
	final GongbangUiHelper helper;
	private final int tab;

	TabStyleRunnable(GongbangUiHelper helper, int tab) {
		this.helper = helper;
		this.tab = tab;
	}

	@Override
	public void run() {
		switch (tab) {
		// Tab 1 selects videoTab.
		case 1:
			helper.gongbang.videoTab
					.setBackgroundDrawable(helper.gongbang.rootView.getContext()
							.getResources()
							.getDrawable(R.drawable.gongbang_tab_left_s));
			helper.gongbang.mobileTab
					.setBackgroundDrawable(helper.gongbang.rootView.getContext()
							.getResources()
							.getDrawable(R.drawable.gongbang_tab_center));
			helper.gongbang.thirdTab
					.setBackgroundDrawable(helper.gongbang.rootView.getContext()
							.getResources()
							.getDrawable(R.drawable.gongbang_tab_center));
			// Text colors are set after backgrounds; each branch writes all six properties, so no
			// earlier tab state shows through.
			helper.gongbang.videoTab
					.setTextColor(helper.gongbang.rootView.getContext()
							.getResources()
							.getColor(R.color.gongbang_tab_on));
			helper.gongbang.mobileTab
					.setTextColor(helper.gongbang.rootView.getContext()
							.getResources()
							.getColor(R.color.gongbang_tab_off));
			helper.gongbang.thirdTab
					.setTextColor(helper.gongbang.rootView.getContext()
							.getResources()
							.getColor(R.color.gongbang_tab_off));
			break;
		// Tab 2 selects mobileTab; it takes the same left_s drawable as tab 1, so the selected
		// look is one shared background whatever the position.
		case 2:
			helper.gongbang.videoTab
					.setBackgroundDrawable(helper.gongbang.rootView.getContext()
							.getResources()
							.getDrawable(R.drawable.gongbang_tab_center));
			helper.gongbang.mobileTab
					.setBackgroundDrawable(helper.gongbang.rootView.getContext()
							.getResources()
							.getDrawable(R.drawable.gongbang_tab_left_s));
			helper.gongbang.thirdTab
					.setBackgroundDrawable(helper.gongbang.rootView.getContext()
							.getResources()
							.getDrawable(R.drawable.gongbang_tab_center));
			helper.gongbang.videoTab
					.setTextColor(helper.gongbang.rootView.getContext()
							.getResources()
							.getColor(R.color.gongbang_tab_off));
			helper.gongbang.mobileTab
					.setTextColor(helper.gongbang.rootView.getContext()
							.getResources()
							.getColor(R.color.gongbang_tab_on));
			helper.gongbang.thirdTab
					.setTextColor(helper.gongbang.rootView.getContext()
							.getResources()
							.getColor(R.color.gongbang_tab_off));
			break;
		// Tab 3 selects thirdTab, again with gongbang_tab_left_s as its background.
		case 3:
			helper.gongbang.videoTab
					.setBackgroundDrawable(helper.gongbang.rootView.getContext()
							.getResources()
							.getDrawable(R.drawable.gongbang_tab_center));
			helper.gongbang.mobileTab
					.setBackgroundDrawable(helper.gongbang.rootView.getContext()
							.getResources()
							.getDrawable(R.drawable.gongbang_tab_center));
			helper.gongbang.thirdTab
					.setBackgroundDrawable(helper.gongbang.rootView.getContext()
							.getResources()
							.getDrawable(R.drawable.gongbang_tab_left_s));
			helper.gongbang.videoTab
					.setTextColor(helper.gongbang.rootView.getContext()
							.getResources()
							.getColor(R.color.gongbang_tab_off));
			helper.gongbang.mobileTab
					.setTextColor(helper.gongbang.rootView.getContext()
							.getResources()
							.getColor(R.color.gongbang_tab_off));
			helper.gongbang.thirdTab
					.setTextColor(helper.gongbang.rootView.getContext()
							.getResources()
							.getColor(R.color.gongbang_tab_on));
			break;
		// Values outside 1 to 3, including 0, change nothing.
		default:
			break;
		}
	}
}
