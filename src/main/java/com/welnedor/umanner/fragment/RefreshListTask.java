/*
 * UI-thread task that hands the Houyuan fragment's current post list to its adapter and asks the
 * list to redraw.
 */
package com.welnedor.umanner.fragment;

class RefreshListTask implements Runnable {
    final HouyuanUpdater updater;

    RefreshListTask(HouyuanUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        updater.fragment.postAdapter.setListData(updater.fragment.postList);
        updater.fragment.postAdapter.notifyDataSetChanged();
    }
}
