/*
 * Delayed task that calls showContent on the home activity's sliding menu.
 */
package com.welnedor.umanner.fragment;

class ShowContentTask implements Runnable {
    final LoadPageTask task;

    ShowContentTask(LoadPageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ActivityHome.mActivity.slidingMenu.showContent();
    }
}
