/*
 * Queues post list updates onto the UI thread. Two methods post through the activity directly, and
 * two through its context field.
 */
package com.welnedor.umanner.activity;

import android.app.Activity;

class TeaPostListUiBridge {
    final ActivityTeaPostList activity;

    TeaPostListUiBridge(ActivityTeaPostList activity)
    {
        this.activity = activity;
    }

    public void refreshList() {
        activity.runOnUiThread(new TeaPostListRefreshTask(this));
    }

    /**
     * Casts context to Activity in order to post, so context must be an Activity or the cast
     * throws ClassCastException.
     */
    public void refreshComplete() {
        ((Activity) activity.context).runOnUiThread(new TeaPostListRefreshCompleteTask(this));
    }


    /**
     * Posts a ForwardRunnable built from this bridge, through the same Activity cast of context.
     */
    public void refreshFooterComplete() {
        ((Activity) activity.context).runOnUiThread(new ForwardRunnable(this));
    }

    public void showToast(String message) {
        activity.runOnUiThread(new TeaPostListToastTask(this, message));
    }
}
