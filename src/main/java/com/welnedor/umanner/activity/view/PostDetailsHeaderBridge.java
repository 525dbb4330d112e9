/*
 * Lets other threads update the post details header: each method wraps its work in a task and
 * hands it to runOnUiThread. The header's context must be an Activity, or the cast throws.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

class PostDetailsHeaderBridge {

    final PostDetailsHeaderView header;

    PostDetailsHeaderBridge(PostDetailsHeaderView header) {
        this.header = header;
    }

    public void refreshCollect() {
        ((Activity) this.header.context).runOnUiThread(new CollectIconUpdateTask(this));
    }

    public void refreshUi() {
        ((Activity) this.header.context).runOnUiThread(new PostDetailsBindTask(this));
    }

    public void showToast(String message) {
        ((Activity) this.header.context).runOnUiThread(new PostDetailsToastTask(this, message));
    }
}
