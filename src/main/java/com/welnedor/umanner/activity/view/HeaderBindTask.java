/*
 * Builds the banner pages from the header's articles on the UI thread, then shows the first
 * article's title and refreshes the pager adapter. With no articles it hides the bottom layout and
 * leaves the pages as they were.
 */
package com.welnedor.umanner.activity.view;

import android.view.View;

class HeaderBindTask implements Runnable {

    final SuiYueHeaderBridge owner;

    HeaderBindTask(SuiYueHeaderBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.owner.articles != null && this.owner.owner.articles.size() > 0) {
            this.owner.owner.bottomLayout.setVisibility(View.VISIBLE);
            // At most five pages are shown
            int count;
            // Eight articles give five pages; three articles give three.
            if (this.owner.owner.articles.size() > 5) {
                count = 5;
            } else {
                count = this.owner.owner.articles.size();
            }

            this.owner.owner.uiHelper.showDotCount(count);
            // Pages from an earlier bind are cleared first, so a reload does not append
            // duplicates.
            this.owner.owner.pageViews.clear();

            for (int index = 0; index < count; ++index) {
                SuiYueImageView imageView = new SuiYueImageView(this.owner.owner.context);
                imageView.setArticleEntity(this.owner.owner.articles.get(index));
                this.owner.owner.pageViews.add(imageView);
            }

            // This runs on the UI thread, so refreshGame's runOnUiThread runs the title task at
            // once rather than queuing it.
            this.owner.owner.uiHelper.refreshGame(this.owner.owner.articles.get(0));
            this.owner.owner.adapter.notifyDataSetChanged();
        } else {
            this.owner.owner.bottomLayout.setVisibility(View.GONE);
        }

    }
}
