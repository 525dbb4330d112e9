/*
 * Posts ActivityInfoCenter view changes to the UI thread. These cover switching the pager page,
 * marking a tab icon, reloading user info and showing toasts, each through its own Runnable.
 */
package com.welnedor.umanner.activity;

class InfoCenterUiUpdater {
   final ActivityInfoCenter activity;

   InfoCenterUiUpdater(ActivityInfoCenter activity) {
      this.activity = activity;
   }

   public void changeCurrentTab(int index) {
      this.activity.runOnUiThread(new SetCurrentTabRunnable(this, index));
   }

   public void refreshPageTab(int index) {
      this.activity.runOnUiThread(new RefreshPageTabRunnable(this, index));
   }

   public void refreshUi() {
      this.activity.runOnUiThread(new UserInfoRefreshRunnable(this));
   }

   public void showToast(String tip) {
      this.activity.runOnUiThread(new InfoCenterToastRunnable(this, tip));
   }
}
