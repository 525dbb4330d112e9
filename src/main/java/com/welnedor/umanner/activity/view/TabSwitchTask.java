/*
 * Switches the reply screen between its post list tab and message list tab. State 1 shows posts
 * and state 2 shows messages. The active tab gets the red text color and selected icon, while the
 * other turns black with its normal icon. Any other state changes nothing.
 */
package com.welnedor.umanner.activity.view;

import android.view.View;

import com.welnedor.umanner.R;

class TabSwitchTask implements Runnable {

    final MyReplyUiDispatcher owner;
    private final int state;

    TabSwitchTask(MyReplyUiDispatcher owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        // state is fixed at construction, so each tab change needs a new task.
        switch (state) {
            case 1:
                // Only one list is visible at a time; the hidden one is GONE and takes no layout
                // space.
                owner.view.postListView.setVisibility(View.VISIBLE);
                owner.view.messageListView.setVisibility(View.GONE);
                owner.view.postTabText.setTextColor(owner.view.context.getResources().getColor(R.color.osbourneRed));
                owner.view.messageTabText.setTextColor(owner.view.context.getResources().getColor(R.color.black));
                owner.view.postTabIcon.setImageDrawable((owner.view.context.getResources().getDrawable(R.drawable.column_number_selector)));
                owner.view.messageTabIcon.setImageDrawable((owner.view.context.getResources().getDrawable(R.drawable.column_second_normal_selector)));
                break;
            // This mirrors case 1: the message list is visible, the post list is gone, and the
            // colors and icons are swapped.
            case 2:
                owner.view.postListView.setVisibility(View.GONE);
                owner.view.messageListView.setVisibility(View.VISIBLE);
                owner.view.postTabText.setTextColor(owner.view.context.getResources().getColor(R.color.black));
                owner.view.messageTabText.setTextColor(owner.view.context.getResources().getColor(R.color.osbourneRed));
                owner.view.postTabIcon.setImageDrawable((owner.view.context.getResources().getDrawable(R.drawable.column_number_normal_selector)));
                owner.view.messageTabIcon.setImageDrawable((owner.view.context.getResources().getDrawable(R.drawable.column_second_selector)));
                break;
        }
    }
}
