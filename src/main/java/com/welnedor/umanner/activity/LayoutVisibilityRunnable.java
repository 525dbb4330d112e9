package com.welnedor.umanner.activity;

import android.view.View;

class LayoutVisibilityRunnable implements Runnable {
   private final boolean isFullScreen;
   final GameDetailsUiUpdater updater;

   LayoutVisibilityRunnable(GameDetailsUiUpdater updater, boolean isFullScreen) {
      this.updater = updater;
      this.isFullScreen = isFullScreen;
   }

   public void run() {
      if(this.isFullScreen) {
         this.updater.activity.scorePanel.setVisibility(View.VISIBLE);
      } else {
         this.updater.activity.scorePanel.setVisibility(View.GONE);
      }

   }
}
