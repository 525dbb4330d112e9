/*
 * Posts tab changes to ActivityHome's UI thread: one moves the view pager, the other restyles the
 * bottom tab icons and labels.
 */
package com.welnedor.umanner.fragment;

class HomeTabController {

	final ActivityHome home;

	HomeTabController(ActivityHome home) {
		this.home = home;
	}

	public void changeCurrentTab(int page) {
		home.runOnUiThread(new ChangeTabRunnable(this, page));
	}

	public void refreshPageTab(int page) {
		home.runOnUiThread(new RefreshPageTabRunnable(this, page));
	}

}
