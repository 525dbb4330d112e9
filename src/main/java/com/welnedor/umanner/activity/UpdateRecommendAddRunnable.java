/*
 * Refreshes the up count from the game entity; the literal text "null" is shown as "0", and any
 * other value is shown as given.
 */
package com.welnedor.umanner.activity;

class UpdateRecommendAddRunnable implements Runnable {
   final GameDetailsUiUpdater updater;

   UpdateRecommendAddRunnable(GameDetailsUiUpdater updater) {
      this.updater = updater;
   }

   public void run() {
      if(this.updater.activity.game.getRecommend_add().equals("null")) {
         this.updater.activity.dingCountText.setText("0");
      } else {
         this.updater.activity.dingCountText.setText(this.updater.activity.game.getRecommend_add());
      }

   }
}
