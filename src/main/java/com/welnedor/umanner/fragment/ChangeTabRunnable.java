/*
 * Moves the home activity's view pager to a fixed page index; HomeTabController posts it to the UI
 * thread.
 */
package com.welnedor.umanner.fragment;

final class ChangeTabRunnable implements Runnable {
	final HomeTabController controller;
	private final int tab;

	ChangeTabRunnable(HomeTabController controller, int tab) {
		this.controller = controller;
		this.tab = tab;
	}

	@Override
	public void run() {
		controller.home.viewPager.setCurrentItem(tab);
	}
}
