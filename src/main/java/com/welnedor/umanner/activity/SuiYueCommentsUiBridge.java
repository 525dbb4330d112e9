/*
 * Queues updates for the comments screen from any thread onto its UI thread. The list rebind,
 * progress dismissal and toast each run as separate tasks, in the order the calls were made.
 */
package com.welnedor.umanner.activity;

class SuiYueCommentsUiBridge {
    final ActivitySuiYueDetailsComments activity;

    SuiYueCommentsUiBridge(ActivitySuiYueDetailsComments activity)
    {
        this.activity = activity;
    }

    public void refreshList()
    {
        activity.runOnUiThread(new SuiYueCommentsListTask(this));
    }

    public void refreshListView()
    {
        activity.runOnUiThread(new SuiYueCommentsListViewTask(this));
    }

    public void showToast(String message)
    {
        activity.runOnUiThread(new SuiYueCommentsToastTask(this, message));
    }
}
