/*
 * Shows the given tip as a short toast using the info center activity's context;
 * InfoCenterUiUpdater.showToast posts it to the UI thread.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class InfoCenterToastRunnable implements Runnable {
   private final String tip;
   final InfoCenterUiUpdater updater;

   InfoCenterToastRunnable(InfoCenterUiUpdater updater, String tip) {
      this.updater = updater;
      this.tip = tip;
   }

   public void run() {
      Toast.makeText(this.updater.activity.context, this.tip, Toast.LENGTH_SHORT).show();
   }
}
