/*
 * Copies the article's click1 value into dingCountView on the UI thread.
 */
package com.welnedor.umanner.activity;

import android.text.TextUtils;

class SuiYueDetailsDingTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
	
	SuiYueDetailsDingTask(SuiYueDetailsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		// TextUtils.isEmpty treats null and "" alike, so a missing count shows "0" rather than an
		// empty label.
		if(TextUtils.isEmpty(bridge.activity.article.getClick1()))
        {
            bridge.activity.dingCountView.setText("0");
        }
        else
        {
            bridge.activity.dingCountView.setText(bridge.activity.article.getClick1());
        }
	}
}
