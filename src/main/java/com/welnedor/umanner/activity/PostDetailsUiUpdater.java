/*
 * Gives ActivityPostDetails one entry point per screen update. Each method wraps its work in a
 * runnable and posts it with runOnUiThread, so callers on other threads can use it.
 */
package com.welnedor.umanner.activity;

class PostDetailsUiUpdater {

    final ActivityPostDetails activity;

    PostDetailsUiUpdater(ActivityPostDetails activity) {
        this.activity = activity;
    }

    public void refreshCai() {
        activity.runOnUiThread(new UpdateCaiRunnable(this));
    }

    public void refreshDing() {
        activity.runOnUiThread(new UpdateDingRunnable(this));
    }

    public void refreshList(int requestType, String responseString) {
        activity.runOnUiThread(new RefreshListRunnable(this, requestType, responseString));
    }

    /**
     * Despite its name, this only cancels the progress indicator; refreshList is the method that
     * changes the rows.
     */
    public void refreshListView() {
        activity.runOnUiThread(new CancelProgressRunnable(this));
    }

    /**
     * Toggles the summary between its two states by way of ToggleViewRunnable.
     */
    public void refreshSummary() {

        activity.runOnUiThread(new ToggleViewRunnable(this));
    }

    public void refreshUi() {
        activity.runOnUiThread(new RefreshUiRunnable(this));
    }

    public void showToast(String text) {
        activity.runOnUiThread(new ShowToastRunnable(this, text));
    }
}
