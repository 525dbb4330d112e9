package com.welnedor.umanner.activity.view;

/**
 * Runnable that makes the owner's view refresh itself when run.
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
