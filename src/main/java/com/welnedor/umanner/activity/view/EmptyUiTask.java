/*
 * Does nothing when run; SuiYueHeaderBridge.showDotCount posts it and discards its count.
 */
package com.welnedor.umanner.activity.view;

class EmptyUiTask implements Runnable {

    final SuiYueHeaderBridge owner;

    EmptyUiTask(SuiYueHeaderBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
