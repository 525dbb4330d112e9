/*
 * Funnels updates of a FragmentSuiyue onto the UI thread: each public method builds one task from
 * its arguments and passes it to the hosting activity's runOnUiThread.
 */
package com.welnedor.umanner.fragment;

import android.app.Activity;

class SuiyueUiUpdater {

    final FragmentSuiyue fragment;

    SuiyueUiUpdater(FragmentSuiyue fragment) {
        this.fragment = fragment;
    }

    /**
     * type and data go unchanged to the page loader, together with the current page.
     */
    public void refreshList(int type, String data) {
        // The root view's context must be an Activity; otherwise every method here fails with a
        // ClassCastException.
        Activity activity = (Activity) fragment.rootView.getContext();
        activity.runOnUiThread(new LoadPageTask(this, type, data));
    }

    /**
     * true makes the list visible and false removes it from layout.
     */
    public void refreshListView(boolean flag) {
        Activity activity = (Activity) fragment.rootView.getContext();
        activity.runOnUiThread(new ListVisibilityTask(this, flag));
    }

    public void refreshTvHint(boolean flag) {
        Activity activity = (Activity) fragment.rootView.getContext();
        activity.runOnUiThread(new ShowTipRunnable(this, flag));
    }

    public void refreshComplete() {
        Activity activity = (Activity) fragment.rootView.getContext();
        activity.runOnUiThread(new HideProgressAndStopRefreshRunnable(this));
    }

    public void refreshFooterComplete() {
        Activity activity = (Activity) fragment.rootView.getContext();
        activity.runOnUiThread(new StopRefreshRunnable(this));
    }

    /**
     * The toast text is captured when the task is built.
     */
    public void showToast(String text) {
        Activity activity = (Activity) fragment.rootView.getContext();
        activity.runOnUiThread(new ShowToastTask(this, text));
    }
}
