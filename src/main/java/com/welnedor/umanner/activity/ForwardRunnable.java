/*
 * Wraps a call to refreshFooterComplete on the bridge's activity so that it can be posted as a
 * Runnable.
 */
package com.welnedor.umanner.activity;

class ForwardRunnable implements Runnable {
   final TeaPostListUiBridge parent;

   ForwardRunnable(TeaPostListUiBridge parent) {
      this.parent = parent;
   }

   public void run() {
      this.parent.activity.refreshFooterComplete();
   }
}
