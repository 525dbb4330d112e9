/*
 * Sets the banner header's title text to the given article's title as plain text, with no HTML
 * parsing; SuiYueHeaderBridge.refreshGame posts it.
 */
package com.welnedor.umanner.activity.view;

import cn.brisarex.parse.entity.ArticleEntity;

class HeaderGameTitleTask implements Runnable {

    final SuiYueHeaderBridge owner;
    private final ArticleEntity entity;

    HeaderGameTitleTask(SuiYueHeaderBridge owner, ArticleEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void run() {
        this.owner.owner.titleText.setText(this.entity.getTitle());
    }
}
