package com.welnedor.umanner.activity;

class RefreshPageTabRunnable implements Runnable {
   private final int position;
   final InfoCenterUiUpdater updater;

   RefreshPageTabRunnable(InfoCenterUiUpdater updater, int position) {
      this.updater = updater;
      this.position = position;
   }

   public void run() {
      switch(this.position) {
      case 0:
         this.updater.activity.postIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837559));
         this.updater.activity.collectIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837560));
         this.updater.activity.replyIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837560));
         break;
      case 1:
         this.updater.activity.postIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837560));
         this.updater.activity.collectIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837559));
         this.updater.activity.replyIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837560));
         break;
      case 2:
         this.updater.activity.postIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837560));
         this.updater.activity.collectIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837560));
         this.updater.activity.replyIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837559));
         break;
      default:
         break;
      }

   }
}
