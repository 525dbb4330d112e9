/*
 * Lets code on any thread show a toast on the send-post screen by queuing a toast task on its UI
 * thread.
 */
package com.welnedor.umanner.activity;

class SendPostUiBridge {
    final ActivitySendPost activity;

    SendPostUiBridge(ActivitySendPost activity)
    {
        this.activity = activity;
    }

    public void showToast(String message)
    {
        activity.runOnUiThread(new SendPostToastTask(this, message));
    }
}
