/*
 * Keeps the home screen in step with the view pager: on each page change it restyles the bottom
 * tabs, sets the sliding menu's touch mode and tells the matching fragment it was selected.
 */
package com.welnedor.umanner.fragment;

import android.support.v4.view.ViewPager;

import com.welnedor.umanner.menu.SlidingMenu;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	final ActivityHome home;

	HomePageChangeListener(ActivityHome home) {
		this.home = home;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// 改变页卡索引
		home.taskHandler.refreshPageTab(position);
		// Only the first page gets TOUCHMODE_MARGIN. Every other page gets TOUCHMODE_NONE.
		if (position != 0) {
			home.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		} else {
			home.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
		// Positions 0 to 2 map to the three fragments and their tabs; any other position only gets
		// the tab restyle and the touch mode above.
		switch (position) {
		// 选中第一个页卡
		case 0:
			home.fragmentSuiyue.onFragmentSelected();
			home.setSelectedTab(home.suiyueTab);
			break;
		// 选中第二个页卡
		case 1:
			home.fragmentGongbang.onFragmentSelected();
			home.setSelectedTab(home.gongbangTab);
			break;
		// 选中第三个页卡
		case 2:
			home.fragmentHouyuan.onFragmentSelected();
			home.setSelectedTab(home.houyuanTab);
			break;
		}
	}

}
