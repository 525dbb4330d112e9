/*
 * Stops the post list refresh animation; the progress indicator is left as it is.
 */
package com.welnedor.umanner.activity;

class TeaPostListLoadTask implements Runnable {
    final ActivityTeaPostList activity;

    TeaPostListLoadTask(ActivityTeaPostList activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopRefreshing();
    }
}
