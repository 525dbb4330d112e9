package com.welnedor.umanner.activity.view;

import android.view.View;

import com.welnedor.umanner.R;

/**
 * Shows one of two panels and restyles both tabs to match. It is built with a state of 1 or 2.
 */
class TabSwitchTask implements Runnable {

    final MyReplyUiDispatcher owner;
    private final int state;

    TabSwitchTask(MyReplyUiDispatcher owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        // State 1 selects the first panel and state 2 the second. Any other value leaves every
        // view untouched.
        switch (state) {
            case 1:
                owner.view.firstPanel.setVisibility(View.VISIBLE);
                owner.view.secondPanel.setVisibility(View.GONE);
                // The selected tab gets osbourneRed text and its selected-style icon. The other
                // tab gets black text and its normal icon.
                owner.view.firstTab.setTextColor(owner.view.context.getResources().getColor(R.color.osbourneRed));
                owner.view.secondTab.setTextColor(owner.view.context.getResources().getColor(R.color.black));
                owner.view.firstIcon.setImageDrawable((owner.view.context.getResources().getDrawable(R.drawable.column_number_selector)));
                owner.view.secondIcon.setImageDrawable((owner.view.context.getResources().getDrawable(R.drawable.column_second_normal_selector)));
                break;
            case 2:
                owner.view.firstPanel.setVisibility(View.GONE);
                owner.view.secondPanel.setVisibility(View.VISIBLE);
                owner.view.firstTab.setTextColor(owner.view.context.getResources().getColor(R.color.black));
                owner.view.secondTab.setTextColor(owner.view.context.getResources().getColor(R.color.osbourneRed));
                owner.view.firstIcon.setImageDrawable((owner.view.context.getResources().getDrawable(R.drawable.column_number_normal_selector)));
                owner.view.secondIcon.setImageDrawable((owner.view.context.getResources().getDrawable(R.drawable.column_second_selector)));
                break;
        }
    }
}
