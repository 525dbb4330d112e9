/*
 * Ends a post list refresh from the bridge: it dismisses the progress indicator first, then stops
 * refreshing.
 */
package com.welnedor.umanner.activity;

class TeaPostListRefreshCompleteTask implements Runnable 
{
	final TeaPostListUiBridge bridge;
	
	TeaPostListRefreshCompleteTask(TeaPostListUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		bridge.activity.cancelProgress();
		bridge.activity.stopRefreshing();
	}
}
