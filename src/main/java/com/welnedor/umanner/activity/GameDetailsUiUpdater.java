/*
 * Gives background code one entry point for changing ActivityGongBangDetails views. Each method
 * wraps its request in a dedicated Runnable and posts it with runOnUiThread, so every view change
 * happens on the UI thread. changeTab handles 0 to 2 only.
 */
package com.welnedor.umanner.activity;

class GameDetailsUiUpdater {
   final ActivityGongBangDetails activity;

   GameDetailsUiUpdater(ActivityGongBangDetails activity) {
      this.activity = activity;
   }

   public void changeTab(int index) {
      this.activity.runOnUiThread(new TabColorRunnable(this, index));
   }

   public void refreshCai() {
      this.activity.runOnUiThread(new UpdateRecommendSubRunnable(this));
   }

   public void refreshDing() {
      this.activity.runOnUiThread(new UpdateRecommendAddRunnable(this));
   }

   public void refreshLayout(boolean flag) {
      this.activity.runOnUiThread(new LayoutVisibilityRunnable(this, flag));
   }

   public void refreshUi() {
      this.activity.runOnUiThread(new GameDetailsBindRunnable(this));
   }

   public void showToast(String tip) {
      this.activity.runOnUiThread(new GameDetailsToastRunnable(this, tip));
   }
}
