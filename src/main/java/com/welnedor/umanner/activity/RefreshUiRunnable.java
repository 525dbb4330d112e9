/*
 * Copies the current post's author, subject, counts and avatar into the details views, and does
 * nothing when postEntity is null. Count fields that hold the text "null" are shown as 0.
 */
package com.welnedor.umanner.activity;

import cn.com.brisarex.bitmap.ImageLoader;

import com.welnedor.umanner.R;

class RefreshUiRunnable implements Runnable {

    final PostDetailsUiUpdater owner;

    RefreshUiRunnable(PostDetailsUiUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.activity.postEntity != null) {

            owner.activity.floorText.setText(owner.activity.postEntity.getAuthor());
            owner.activity.dateText.setText(owner.activity.postEntity.getSubject());
            owner.activity.viewsText.setText(owner.activity.postEntity.getSubject());

            // The comparison is against the text "null", not a Java null; a getter that returns
            // Java null would throw here instead.
            if (owner.activity.postEntity.getRecommend_add().equals("null")) {
                owner.activity.dingCountText.setText("0");
            } else {
                owner.activity.dingCountText.setText(owner.activity.postEntity.getRecommend_add());
            }

            if (owner.activity.postEntity.getRecommend_sub().equals("null")) {
                owner.activity.caiCountText.setText("0");
            } else {
                owner.activity.caiCountText.setText(owner.activity.postEntity.getRecommend_sub());
            }

            if (owner.activity.postEntity.getReplies().equals("null")) {
                owner.activity.extraText.setText("0");
            } else {
                owner.activity.extraText.setText(owner.activity.postEntity.getReplies());
            }

            // The avatar address is loaded into coverImage, with R.drawable.blank passed as the
            // default image.
            ImageLoader.getInstance(owner.activity.hostContext).displayImage(owner.activity.postEntity.getAvatar(), owner.activity.coverImage,
                    R.drawable.blank);
        }
    }

}
