/*
 * Runnable that shows a short toast with a fixed message, using the reply activity reached through
 * the bridge as context.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class ReplyPostToastTask implements Runnable 
{
	final ReplyPostUiBridge bridge;
    private final String message;
	ReplyPostToastTask(ReplyPostUiBridge bridge, String message) 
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
