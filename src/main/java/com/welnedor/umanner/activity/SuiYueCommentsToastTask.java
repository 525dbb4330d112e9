/*
 * Runnable that shows a short toast with a fixed message, using the comments activity reached
 * through the bridge as context.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class SuiYueCommentsToastTask implements Runnable 
{
	final SuiYueCommentsUiBridge bridge;
    private final String message;
	SuiYueCommentsToastTask(SuiYueCommentsUiBridge bridge, String message) 
	{
		this.bridge = bridge;
		this.message = message;
	}

	@Override
	public void run() 
	{
		Toast.makeText(bridge.activity, message, Toast.LENGTH_SHORT).show();
	}
}
