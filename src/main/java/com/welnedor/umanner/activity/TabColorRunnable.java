/*
 * Highlights one of three game detail tabs. The chosen tab's label gets the post_title_font_color
 * color and the other two labels get post_body_font_color. One of the dingIcon, caiIcon and
 * scoreIcon images gets tab_bold_select, and the other two get tab_bold_unselect.
 * GameDetailsUiUpdater.changeTab posts it to the UI thread.
 */
package com.welnedor.umanner.activity;

import com.welnedor.umanner.R;

class TabColorRunnable implements Runnable {
   final GameDetailsUiUpdater updater;
   private final int index;

   TabColorRunnable(GameDetailsUiUpdater updater, int index) {
      this.updater = updater;
      this.index = index;
   }

   public void run() {
      // Index 0 pairs introTabText with dingIcon, 1 pairs rateTabText with caiIcon, and 2 pairs
      // commentTabText with scoreIcon. For example, index 2 turns commentTabText to the title
      // color and scoreIcon to the selected drawable. An index outside 0 to 2 leaves all six views
      // unchanged.
      switch(this.index) {
      case 0:
         // Every case sets all six views, so no highlight from an earlier tab survives; colors and
         // drawables are looked up from resources on each run.
         this.updater.activity.introTabText.setTextColor(this.updater.activity.context.getResources().getColor(R.color.post_title_font_color));
         this.updater.activity.rateTabText.setTextColor(this.updater.activity.context.getResources().getColor(R.color.post_body_font_color));
         this.updater.activity.commentTabText.setTextColor(this.updater.activity.context.getResources().getColor(R.color.post_body_font_color));
         this.updater.activity.dingIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.tab_bold_select));
         this.updater.activity.caiIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.tab_bold_unselect));
         this.updater.activity.scoreIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.tab_bold_unselect));
         break;
      case 1:
         this.updater.activity.introTabText.setTextColor(this.updater.activity.context.getResources().getColor(R.color.post_body_font_color));
         this.updater.activity.rateTabText.setTextColor(this.updater.activity.context.getResources().getColor(R.color.post_title_font_color));
         this.updater.activity.commentTabText.setTextColor(this.updater.activity.context.getResources().getColor(R.color.post_body_font_color));
         this.updater.activity.dingIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.tab_bold_unselect));
         this.updater.activity.caiIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.tab_bold_select));
         this.updater.activity.scoreIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.tab_bold_unselect));
         break;
      case 2:
         this.updater.activity.introTabText.setTextColor(this.updater.activity.context.getResources().getColor(R.color.post_body_font_color));
         this.updater.activity.rateTabText.setTextColor(this.updater.activity.context.getResources().getColor(R.color.post_body_font_color));
         this.updater.activity.commentTabText.setTextColor(this.updater.activity.context.getResources().getColor(R.color.post_title_font_color));
         this.updater.activity.dingIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.tab_bold_unselect));
         this.updater.activity.caiIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.tab_bold_unselect));
         this.updater.activity.scoreIcon.setImageDrawable(this.updater.activity.context.getResources().getDrawable(R.drawable.tab_bold_select));
         break;
      default:
         break;
      }

   }
}
