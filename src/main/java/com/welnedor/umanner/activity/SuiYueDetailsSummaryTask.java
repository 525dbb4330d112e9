/*
 * Switches between two display modes each time it runs by inverting the activity's isLoading flag.
 * It swaps the reply button label and which of dateView and hitsView is visible.
 */
package com.welnedor.umanner.activity;

import android.view.View;

import com.welnedor.umanner.R;

class SuiYueDetailsSummaryTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
	
	SuiYueDetailsSummaryTask(SuiYueDetailsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		// The flag is inverted before it is read, so a flag that was false becomes true and shows
		// the get_full_text label with hitsView visible.
		bridge.activity.isLoading = !bridge.activity.isLoading;
        if(bridge.activity.isLoading)
        {
            bridge.activity.replyButton.setText("" + bridge.activity.getString(R.string.get_full_text));
            bridge.activity.dateView.setVisibility(View.GONE);
            bridge.activity.hitsView.setVisibility(View.VISIBLE);
        }
        else
        {
            bridge.activity.replyButton.setText("" + bridge.activity.getString(R.string.get_summary));
            bridge.activity.dateView.setVisibility(View.VISIBLE);
            bridge.activity.hitsView.setVisibility(View.GONE);
        }
	}
}
