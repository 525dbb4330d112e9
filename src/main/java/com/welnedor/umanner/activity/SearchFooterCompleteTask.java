/*
 * Stops the search list refresh on the UI thread without touching the progress indicator.
 */
package com.welnedor.umanner.activity;

class SearchFooterCompleteTask implements Runnable 
{
	final SearchUiBridge bridge;
	
	SearchFooterCompleteTask(SearchUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		bridge.activity.stopListRefresh();
	}
}
