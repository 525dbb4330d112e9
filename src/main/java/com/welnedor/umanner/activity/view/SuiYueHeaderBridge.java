/*
 * Routes updates to the banner header onto the UI thread. Each method creates a task that reads
 * the header's fields only when it runs. The context must be an Activity for the cast to hold.
 */
package com.welnedor.umanner.activity.view;

import android.app.Activity;

import cn.brisarex.parse.entity.ArticleEntity;

class SuiYueHeaderBridge {

    final SuiYueHeaderView owner;

    SuiYueHeaderBridge(SuiYueHeaderView owner) {
        this.owner = owner;
    }

    public void refreshDot(int index) {
        ((Activity) this.owner.context).runOnUiThread(new DotGameTask(this, index));
    }

    public void refreshGame(ArticleEntity entity) {
        ((Activity) this.owner.context).runOnUiThread(new HeaderGameTitleTask(this, entity));
    }

    public void refreshUi() {
        ((Activity) this.owner.context).runOnUiThread(new HeaderBindTask(this));
    }

    /**
     * The count is not passed on, and the posted task does nothing.
     */
    public void showDotCount(int count) {
        ((Activity) this.owner.context).runOnUiThread(new EmptyUiTask(this));
    }

    public void showToast(String message) {
        ((Activity) this.owner.context).runOnUiThread(new HeaderToastTask(this, message));
    }
}
