/*
 * Rewrites the ding count label from getRecommend_add, showing 0 when it holds the text "null".
 * There is no null check on the post, so postEntity must be set before refreshDing runs.
 */
package com.welnedor.umanner.activity;

/** 顶 */
class UpdateDingRunnable implements Runnable {

    final PostDetailsUiUpdater owner;

    UpdateDingRunnable(PostDetailsUiUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.activity.postEntity.getRecommend_add().equals("null")) {
            owner.activity.dingCountText.setText("0");
        } else {
            owner.activity.dingCountText.setText(owner.activity.postEntity.getRecommend_add());
        }
    }

}
