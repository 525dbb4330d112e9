/*
 * Lets code on any thread show a toast on the reply screen by queuing a toast task on its UI
 * thread.
 */
package com.welnedor.umanner.activity;

class ReplyPostUiBridge {
    final ActivityReplyPost activity;

    ReplyPostUiBridge(ActivityReplyPost activity)
    {
        this.activity = activity;
    }

    public void showToast(String message)
    {
        activity.runOnUiThread(new ReplyPostToastTask(this, message));
    }
}
