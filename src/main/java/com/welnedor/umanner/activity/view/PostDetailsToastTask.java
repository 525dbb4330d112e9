/*
 * Shows the given message as a short toast through the post header's context;
 * PostDetailsHeaderBridge.showToast posts it to the UI thread.
 */
package com.welnedor.umanner.activity.view;

import android.widget.Toast;

class PostDetailsToastTask implements Runnable {

    final PostDetailsHeaderBridge owner;
    private final String message;

    PostDetailsToastTask(PostDetailsHeaderBridge owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.header.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
