/*
 * Hides the details header's comment layout when the count given to
 * SuiYueDetailsBridge.refreshComment is zero, and shows it for any other count, negative ones
 * included.
 */
package com.welnedor.umanner.activity.view;

import android.view.View;

class CommentCountUpdateTask implements Runnable {

    final SuiYueDetailsBridge owner;
    private final int count;

    CommentCountUpdateTask(SuiYueDetailsBridge owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        if (this.count == 0) {
            this.owner.owner.commentLayout.setVisibility(View.GONE);
        } else {
            this.owner.owner.commentLayout.setVisibility(View.VISIBLE);
        }

    }
}
