/*
 * Switches the info center pager to the given page index; InfoCenterUiUpdater.changeCurrentTab
 * posts it to the UI thread.
 */
package com.welnedor.umanner.activity;

class SetCurrentTabRunnable implements Runnable {
   private final int index;
   final InfoCenterUiUpdater updater;

   SetCurrentTabRunnable(InfoCenterUiUpdater updater, int index) {
      this.updater = updater;
      this.index = index;
   }

   public void run() {
      this.updater.activity.viewPager.setCurrentItem(this.index);
   }
}
