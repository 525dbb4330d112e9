/*
 * Shows the given message as a short toast through the banner header's context;
 * SuiYueHeaderBridge.showToast posts it to the UI thread.
 */
package com.welnedor.umanner.activity.view;

import android.widget.Toast;

class HeaderToastTask implements Runnable {

    final SuiYueHeaderBridge owner;
    private final String message;

    HeaderToastTask(SuiYueHeaderBridge owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.owner.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
