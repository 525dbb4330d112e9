/*
 * Shows or hides the score panel of the game details activity. Hiding uses GONE, so the panel also
 * gives up its layout space.
 */
package com.welnedor.umanner.activity;

import android.view.View;

class LayoutVisibilityRunnable implements Runnable {
   private final boolean visible;
   final GameDetailsUiUpdater updater;

   LayoutVisibilityRunnable(GameDetailsUiUpdater updater, boolean visible) {
      this.updater = updater;
      this.visible = visible;
   }

   public void run() {
      if(this.visible) {
         this.updater.activity.scorePanel.setVisibility(View.VISIBLE);
      } else {
         this.updater.activity.scorePanel.setVisibility(View.GONE);
      }

   }
}
