/*
 * Moves the banner pager to the page number carried in each message's what field, which
 * AutoScrollTask fills from its growing pageIndex.
 */
package com.welnedor.umanner.activity.view;

import android.os.Handler;
import android.os.Message;

class PageSwitchHandler extends Handler {

    final SuiYueHeaderView owner;

    PageSwitchHandler(SuiYueHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        this.owner.viewPager.setCurrentItem(message.what);
        super.handleMessage(message);
    }
}
