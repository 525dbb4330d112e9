/*
 * Gives the details screen's loading code one object for all UI updates. Each method wraps a new
 * task around this bridge and queues it with runOnUiThread. The tasks read the activity's article,
 * comments and view fields when they run, so those fields must be set before the matching call.
 */
package com.welnedor.umanner.activity;

class SuiYueDetailsUiBridge {
    final ActivitySuiYueDetails activity;

    SuiYueDetailsUiBridge(ActivitySuiYueDetails activity)
    {
        this.activity = activity;
    }

    public void refreshCollect()
    {
        activity.runOnUiThread(new SuiYueDetailsCollectTask(this));
    }

    public void refreshListView()
    {
        activity.runOnUiThread(new SuiYueDetailsListViewTask(this));
    }

    public void refreshUiContent()
    {
        activity.runOnUiThread(new SuiYueDetailsContentTask(this));
    }

    public void showToast(String message)
    {
        activity.runOnUiThread(new SuiYueDetailsToastTask(this, message));
    }

    /**
     * Fills the header and counters; the queued task leaves the screen unchanged while article is
     * still null.
     */
    public void refreshUi()
    {
        activity.runOnUiThread(new SuiYueDetailsUiTask(this));
    }

    public void refreshDing()
    {
        activity.runOnUiThread(new SuiYueDetailsDingTask(this));
    }

    public void refreshCai()
    {
        activity.runOnUiThread(new SuiYueDetailsCaiTask(this));
    }

    /**
     * The count is fixed when this is called, unlike the other tasks, which read activity state
     * only when they run.
     */
    public void refreshComment(int commentSize)
    {
        activity.runOnUiThread(new SuiYueDetailsCommentTask(this, commentSize));
    }

    public void refreshList()
    {
        activity.runOnUiThread(new SuiYueDetailsListTask(this));
    }

    public void refreshSummary()
    {
        activity.runOnUiThread(new SuiYueDetailsSummaryTask(this));
    }
}
