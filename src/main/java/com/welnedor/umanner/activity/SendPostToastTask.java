/*
 * Runnable that shows a short toast with a fixed message, using the send-post activity reached
 * through the bridge as context.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class SendPostToastTask implements Runnable 
{
	final SendPostUiBridge bridge;
    private final String message;
	SendPostToastTask(SendPostUiBridge bridge, String message) 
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
