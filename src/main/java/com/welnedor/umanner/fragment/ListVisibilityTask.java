/*
 * UI-thread task that shows or hides the Suiyue fragment's list view according to a flag fixed at
 * construction.
 */
package com.welnedor.umanner.fragment;

import android.view.View;

class ListVisibilityTask implements Runnable {
    final SuiyueUiUpdater updater;
    private final boolean visible;

    ListVisibilityTask(SuiyueUiUpdater updater, boolean visible) {
        this.updater = updater;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            updater.fragment.listView.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the hidden list takes no layout space.
            updater.fragment.listView.setVisibility(View.GONE);
        }
    }
}
