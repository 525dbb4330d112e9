/*
 * Shows the given message as a short toast through the article header's context;
 * SuiYueDetailsBridge.showToast posts it to the UI thread.
 */
package com.welnedor.umanner.activity.view;

import android.widget.Toast;

class DetailsToastTask implements Runnable {

    final SuiYueDetailsBridge owner;
    private final String message;

    DetailsToastTask(SuiYueDetailsBridge owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.owner.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
