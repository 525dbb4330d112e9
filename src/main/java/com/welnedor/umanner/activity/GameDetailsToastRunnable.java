/*
 * Shows the given tip as a short toast using the game details activity's context;
 * GameDetailsUiUpdater.showToast posts it to the UI thread.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class GameDetailsToastRunnable implements Runnable {
   private final String tip;
   final GameDetailsUiUpdater updater;

   GameDetailsToastRunnable(GameDetailsUiUpdater updater, String tip) {
      this.updater = updater;
      this.tip = tip;
   }

   public void run() {
      Toast.makeText(this.updater.activity.context, this.tip, Toast.LENGTH_SHORT).show();
   }
}
