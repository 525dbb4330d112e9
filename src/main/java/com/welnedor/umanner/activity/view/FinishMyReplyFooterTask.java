/*
 * Runnable that stops the list refresh on the view of a MyReplyUiDispatcher once it is run.
 */
package com.welnedor.umanner.activity.view;

/**
 * Ends the list refresh only; progress is left as it is.
 */
class FinishMyReplyFooterTask implements Runnable {

    final MyReplyUiDispatcher owner;

    FinishMyReplyFooterTask(MyReplyUiDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.view.stopListRefresh();
    }
}
