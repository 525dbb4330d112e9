/*
 * Scrolls the register screen's scrollView to its end. fullScroll with FOCUS_DOWN also moves focus
 * to the lowest focusable view, and the call must run on the UI thread.
 */
package com.welnedor.umanner.activity;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {

    final ActivityRegister owner;

    ScrollToBottomRunnable(ActivityRegister owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

}
