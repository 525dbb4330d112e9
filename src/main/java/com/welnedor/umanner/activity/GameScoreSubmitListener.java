/*
 * Click handler that turns the positions of the two rating wheels into a score string, closes the
 * rating popup and starts the score submission.
 */
package com.welnedor.umanner.activity;

import android.view.View;

class GameScoreSubmitListener implements View.OnClickListener {
   final ActivityGongBangDetails activity;

   GameScoreSubmitListener(ActivityGongBangDetails activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // Nothing happens while either wheel is null, so the popup stays open.
      if(this.activity.numberWheel != null && this.activity.decimalWheel != null) {
         int numberSelectedIndex = this.activity.numberWheel.getSelectedItemPosition();
         int decimalSelectedIndex = this.activity.decimalWheel.getSelectedItemPosition();
         // Positions are joined with a dot; for example, number position 7 and decimal position 5
         // give "7.5". Positions start at 0, so the first items give "0.0".
         this.activity.selectedScore = new StringBuilder(String.valueOf(numberSelectedIndex)).append(".").append(String.valueOf(decimalSelectedIndex)).toString();
         this.activity.ratePopup.dismiss();
         this.activity.taskGameScore();
      }

   }
}
