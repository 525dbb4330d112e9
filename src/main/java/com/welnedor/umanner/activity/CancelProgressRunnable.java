/*
 * Run on the UI thread through PostDetailsUiUpdater.refreshListView; its only effect is to call
 * the details activity's cancelProgress.
 */
package com.welnedor.umanner.activity;

class CancelProgressRunnable implements Runnable {

    final PostDetailsUiUpdater owner;

    CancelProgressRunnable(PostDetailsUiUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.cancelProgress();
    }

}
