/*
 * Lets callers on any thread show a short toast in ActivityFindPassword by posting a
 * FindPasswordToastRunnable to its UI thread.
 */
package com.welnedor.umanner.activity;

class FindPasswordToaster {
   final ActivityFindPassword activity;

   FindPasswordToaster(ActivityFindPassword activity) {
      this.activity = activity;
   }

   public void showToast(String tip) {
      this.activity.runOnUiThread(new FindPasswordToastRunnable(this, tip));
   }
}
