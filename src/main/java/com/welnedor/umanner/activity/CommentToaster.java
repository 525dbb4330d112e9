/*
 * Lets any thread show a toast on ActivityComment by posting a SharedToastTask to its UI thread.
 */
package com.welnedor.umanner.activity;

class CommentToaster {

    final ActivityComment activity;

    CommentToaster(ActivityComment activity) {
        this.activity = activity;
    }

    public void showToast(String text) {
        activity.runOnUiThread(new SharedToastTask(this, text));
    }
}
