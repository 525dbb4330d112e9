/*
 * Shows message as a short toast on the details activity's hostContext.
 * PostDetailsUiUpdater.showToast posts it to the UI thread, so callers on other threads can use
 * it.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {

    final PostDetailsUiUpdater owner;
    private final String message;

    ShowToastRunnable(PostDetailsUiUpdater owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity.hostContext, message, Toast.LENGTH_SHORT).show();
    }

}
