/*
 * Runnable that shows a short toast with a fixed message, using the details activity reached
 * through the bridge as context.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class SuiYueDetailsToastTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
    private final String message;
	SuiYueDetailsToastTask(SuiYueDetailsUiBridge bridge, String message) 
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
