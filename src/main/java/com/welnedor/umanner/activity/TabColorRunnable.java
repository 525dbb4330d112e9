package com.welnedor.umanner.activity;

class TabColorRunnable implements Runnable {
   final GameDetailsUiUpdater updater;
   private final int index;

   TabColorRunnable(GameDetailsUiUpdater updater, int index) {
      this.updater = updater;
      this.index = index;
   }

   public void run() {
      switch(this.index) {
      case 0:
         this.updater.activity.introTabText.setTextColor(this.updater.activity.context.getResources().getColor(2131361798));
         this.updater.activity.rateTabText.setTextColor(this.updater.activity.context.getResources().getColor(2131361799));
         this.updater.activity.commentTabText.setTextColor(this.updater.activity.context.getResources().getColor(2131361799));
         this.updater.activity.dingIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837731));
         this.updater.activity.caiIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837732));
         this.updater.activity.scoreIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837732));
         break;
      case 1:
         this.updater.activity.introTabText.setTextColor(this.updater.activity.context.getResources().getColor(2131361799));
         this.updater.activity.rateTabText.setTextColor(this.updater.activity.context.getResources().getColor(2131361798));
         this.updater.activity.commentTabText.setTextColor(this.updater.activity.context.getResources().getColor(2131361799));
         this.updater.activity.dingIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837732));
         this.updater.activity.caiIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837731));
         this.updater.activity.scoreIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837732));
         break;
      case 2:
         this.updater.activity.introTabText.setTextColor(this.updater.activity.context.getResources().getColor(2131361799));
         this.updater.activity.rateTabText.setTextColor(this.updater.activity.context.getResources().getColor(2131361799));
         this.updater.activity.commentTabText.setTextColor(this.updater.activity.context.getResources().getColor(2131361798));
         this.updater.activity.dingIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837732));
         this.updater.activity.caiIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837732));
         this.updater.activity.scoreIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(2130837731));
         break;
      default:
         break;
      }

   }
}
