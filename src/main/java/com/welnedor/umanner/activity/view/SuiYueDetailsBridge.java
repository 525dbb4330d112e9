/*
 * Routes updates to the article details header onto the UI thread, one task per method: collect
 * icon, comment visibility, full bind and toast. The context must be an Activity. When a method is
 * called on the UI thread, runOnUiThread runs the task at once.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

class SuiYueDetailsBridge {

    final SuiYueDetailsHeaderView owner;

    SuiYueDetailsBridge(SuiYueDetailsHeaderView owner) {
        this.owner = owner;
    }

    public void refreshCollect() {
        ((Activity) this.owner.context).runOnUiThread(new DetailsFavIconUpdateTask(this));
    }

    public void refreshComment(int count) {
        ((Activity) this.owner.context).runOnUiThread(new CommentCountUpdateTask(this, count));
    }

    public void refreshUi() {
        ((Activity) this.owner.context).runOnUiThread(new DetailsBindTask(this));
    }

    public void showToast(String message) {
        ((Activity) this.owner.context).runOnUiThread(new DetailsToastTask(this, message));
    }
}
