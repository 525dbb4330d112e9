/*
 * Rewrites the cai count label from getRecommend_sub, showing 0 when it holds the text "null".
 * Unlike RefreshUiRunnable, this does not check for a null post, so postEntity must be set before
 * refreshCai runs.
 */
package com.welnedor.umanner.activity;

/** 踩 */
class UpdateCaiRunnable implements Runnable {

    final PostDetailsUiUpdater owner;

    UpdateCaiRunnable(PostDetailsUiUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.activity.postEntity.getRecommend_sub().equals("null")) {
            owner.activity.caiCountText.setText("0");
        } else {
            owner.activity.caiCountText.setText(owner.activity.postEntity.getRecommend_sub());
        }
    }

}
