/*
 * Shows a short toast with a fixed message, using the activity's context field rather than the
 * activity itself as context.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class TeaPostListToastTask implements Runnable 
{
	final TeaPostListUiBridge bridge;
    private final String message;
	TeaPostListToastTask(TeaPostListUiBridge bridge, String message) 
	{
		this.bridge = bridge;
		this.message = message;
	}

	@Override
	public void run() 
	{
		Toast.makeText(bridge.activity.context, message, Toast.LENGTH_SHORT).show();
	}
}
