/*
 * Marks which of the three info center tabs is current. The current tab's icon gets the
 * info_line_select drawable and the other two get info_line_unselect.
 * InfoCenterUiUpdater.refreshPageTab posts it to the UI thread.
 */
package com.welnedor.umanner.activity;

import com.welnedor.umanner.R;

class RefreshPageTabRunnable implements Runnable {
   private final int position;
   final InfoCenterUiUpdater updater;

   RefreshPageTabRunnable(InfoCenterUiUpdater updater, int position) {
      this.updater = updater;
      this.position = position;
   }

   public void run() {
      // Position 0 marks postIcon, 1 marks collectIcon and 2 marks replyIcon; for example,
      // position 1 selects collectIcon and clears the other two. Any other position changes
      // nothing and leaves the previous marks in place.
      switch(this.position) {
      case 0:
         // Every case sets all three icons, so no mark from an earlier tab is left over; the
         // drawables are fetched from resources on each run.
         this.updater.activity.postIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.info_line_select));
         this.updater.activity.collectIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.info_line_unselect));
         this.updater.activity.replyIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.info_line_unselect));
         break;
      case 1:
         this.updater.activity.postIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.info_line_unselect));
         this.updater.activity.collectIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.info_line_select));
         this.updater.activity.replyIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.info_line_unselect));
         break;
      case 2:
         this.updater.activity.postIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.info_line_unselect));
         this.updater.activity.collectIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.info_line_unselect));
         this.updater.activity.replyIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.info_line_select));
         break;
      default:
         break;
      }

   }
}
