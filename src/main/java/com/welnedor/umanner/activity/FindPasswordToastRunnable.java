/*
 * Shows the given tip as a short toast, using the password recovery activity as context;
 * FindPasswordToaster runs it on the UI thread.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class FindPasswordToastRunnable implements Runnable {
   private final String tip;
   final FindPasswordToaster toaster;

   FindPasswordToastRunnable(FindPasswordToaster toaster, String tip) {
      this.toaster = toaster;
      this.tip = tip;
   }

   public void run() {
      Toast.makeText(this.toaster.activity, this.tip, Toast.LENGTH_SHORT).show();
   }
}
