/*
 * Passes the article at the given banner index to refreshGame so its title is shown, and does
 * nothing while the article list is null or empty; index must be below the list size.
 */
package com.welnedor.umanner.activity.view;

class DotGameTask implements Runnable {

    final SuiYueHeaderBridge owner;
    private final int index;

    DotGameTask(SuiYueHeaderBridge owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        if (this.owner.owner.articles != null && !(this.owner.owner.articles.size() <= 0)) {
            this.owner.owner.uiHelper.refreshGame(this.owner.owner.articles.get(this.index));
        }

    }
}
