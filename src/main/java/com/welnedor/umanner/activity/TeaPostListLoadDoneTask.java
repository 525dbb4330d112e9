/*
 * Ends a post list load on the UI thread: it dismisses the progress indicator, then stops the
 * refresh animation.
 */
package com.welnedor.umanner.activity;

class TeaPostListLoadDoneTask implements Runnable {
    final ActivityTeaPostList activity;

    TeaPostListLoadDoneTask(ActivityTeaPostList activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cancelProgress();
        activity.stopRefreshing();
    }
}
