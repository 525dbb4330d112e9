/*
 * Routes updates of a FragmentHouyuan onto the UI thread by passing a task to the hosting
 * activity's runOnUiThread.
 */
package com.welnedor.umanner.fragment;

import android.app.Activity;

class HouyuanUpdater {

    final FragmentHouyuan fragment;

    HouyuanUpdater(FragmentHouyuan fragment) {
        this.fragment = fragment;
    }

    public void cancelProgressBar() {
        // The root view's context must be an Activity, else this cast fails.
        Activity activity = (Activity) fragment.rootView.getContext();
        activity.runOnUiThread(new CancelProgressTask(this));
    }

    public void refreshList() {
        Activity activity = (Activity) fragment.rootView.getContext();
        activity.runOnUiThread(new RefreshListTask(this));
    }

}
