/*
 * Runnable that HouyuanUpdater passes to runOnUiThread to call the fragment's cancelProgress.
 */
package com.welnedor.umanner.fragment;

class CancelProgressTask implements Runnable {
    final HouyuanUpdater updater;

    CancelProgressTask(HouyuanUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        updater.fragment.cancelProgress();
    }
}
