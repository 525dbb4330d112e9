/*
 * Sets the post header's collect icon to the selected drawable when the post's hasfav flag is
 * exactly "1", and to the plain icon for any other value. PostDetailsHeaderBridge.refreshCollect
 * runs it on the UI thread.
 */
package com.welnedor.umanner.activity.view;

import com.welnedor.umanner.R;

class CollectIconUpdateTask implements Runnable {

    final PostDetailsHeaderBridge owner;

    CollectIconUpdateTask(PostDetailsHeaderBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.header.postEntity.getHasfav().equals("1")) {
            this.owner.header.collectIcon.setImageDrawable(this.owner.header.context.getResources().getDrawable(R.drawable.collect_selected));
        } else {
            this.owner.header.collectIcon.setImageDrawable(this.owner.header.context.getResources().getDrawable(R.drawable.iv_collect));
        }

    }
}
