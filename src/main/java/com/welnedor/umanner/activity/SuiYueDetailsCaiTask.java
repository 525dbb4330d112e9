/*
 * Copies the article's click2 value into caiCountView on the UI thread.
 */
package com.welnedor.umanner.activity;

import android.text.TextUtils;

class SuiYueDetailsCaiTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
	
	SuiYueDetailsCaiTask(SuiYueDetailsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		// TextUtils.isEmpty covers both null and "", so either case shows "0" instead of a blank.
		if(TextUtils.isEmpty(bridge.activity.article.getClick2()))
        {
            bridge.activity.caiCountView.setText("0");
        }
        else
        {
            bridge.activity.caiCountView.setText(bridge.activity.article.getClick2());
        }
	}
}
