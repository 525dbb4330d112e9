/*
 * Runnable that shows a short toast with a fixed message, using the search activity reached
 * through the bridge as context.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class SearchToastTask implements Runnable 
{
	final SearchUiBridge bridge;
    private final String message;
	SearchToastTask(SearchUiBridge bridge, String message) 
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
