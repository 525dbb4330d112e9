/*
 * Redraws only the article header's collect icon: the selected drawable when hasfav is "1", the
 * plain one otherwise. Unlike DetailsBindTask, it rebinds nothing else.
 * SuiYueDetailsBridge.refreshCollect posts it.
 */
package com.welnedor.umanner.activity.view;

import com.welnedor.umanner.R;

class DetailsFavIconUpdateTask implements Runnable {

    final SuiYueDetailsBridge owner;

    DetailsFavIconUpdateTask(SuiYueDetailsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.owner.articleEntity.getHasfav().equals("1")) {
            this.owner.owner.collectIcon.setImageDrawable(this.owner.owner.context.getResources().getDrawable(R.drawable.collect_selected));
        } else {
            this.owner.owner.collectIcon.setImageDrawable(this.owner.owner.context.getResources().getDrawable(R.drawable.iv_collect));
        }

    }
}
