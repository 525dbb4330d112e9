/*
 * Refreshes the down count from the game entity; the literal text "null" is shown as "0", and any
 * other value is shown as given.
 */
package com.welnedor.umanner.activity;

class UpdateRecommendSubRunnable implements Runnable {
   final GameDetailsUiUpdater updater;

   UpdateRecommendSubRunnable(GameDetailsUiUpdater updater) {
      this.updater = updater;
   }

   public void run() {
      if(this.updater.activity.game.getRecommend_sub().equals("null")) {
         this.updater.activity.caiCountText.setText("0");
      } else {
         this.updater.activity.caiCountText.setText(this.updater.activity.game.getRecommend_sub());
      }

   }
}
