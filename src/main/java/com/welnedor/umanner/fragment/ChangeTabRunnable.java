package com.welnedor.umanner.fragment;

/**
 * setCurrentItem fires the pager's onPageSelected when the page differs from the current one.
 */
final class ChangeTabRunnable implements Runnable {
	final HomeTabController controller;
	private final int tab;

	ChangeTabRunnable(HomeTabController controller0, int tab0) {
		controller = controller0;
		this.tab = tab0;
	}

	@Override
	public void run() {
		controller.home.viewPager.setCurrentItem(tab);
	}
}
