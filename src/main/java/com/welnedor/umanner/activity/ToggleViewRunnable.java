/*
 * Flips between the summary's two states. In the loaded state it shows the article_loaded text,
 * hides dateText and shows viewsText; in the other state it does the reverse.
 */
package com.welnedor.umanner.activity;

import android.view.View;

import com.welnedor.umanner.R;

/**
 * 开关视图事件
 */
class ToggleViewRunnable implements Runnable {

    final PostDetailsUiUpdater owner;

    ToggleViewRunnable(PostDetailsUiUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // The flag is flipped before the check, so each run alternates: starting from false, the
        // first run shows the loaded state.
        owner.activity.loaded = !owner.activity.loaded;

        if (owner.activity.loaded) {
            owner.activity.summaryText.setText(owner.activity.hostContext.getString(R.string.article_loaded));
            owner.activity.dateText.setVisibility(View.GONE);
            owner.activity.viewsText.setVisibility(View.VISIBLE);
        } else {
            owner.activity.summaryText.setText(owner.activity.hostContext.getString(R.string.article_load));
            owner.activity.dateText.setVisibility(View.VISIBLE);
            owner.activity.viewsText.setVisibility(View.GONE);
        }
    }
}
