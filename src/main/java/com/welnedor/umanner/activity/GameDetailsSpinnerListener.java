/*
 * Selection listener for a TosAdapterView in ActivityGongBangDetails. Both callbacks have empty
 * bodies, so selecting an item or clearing the selection changes no state in the activity.
 */
package com.welnedor.umanner.activity;

import android.view.View;

import com.welnedor.umanner.view.TosAdapterView;
import com.welnedor.umanner.view.TosAdapterView.OnItemSelectedListener;

class GameDetailsSpinnerListener implements OnItemSelectedListener {
   final ActivityGongBangDetails activity;

   GameDetailsSpinnerListener(ActivityGongBangDetails activity) {
      this.activity = activity;
   }

   public void onItemSelected(TosAdapterView<?> arg0, View arg1, int arg2, long arg3) {
   }

   public void onNothingSelected(TosAdapterView<?> arg0) {
   }
}
