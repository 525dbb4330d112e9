/*
 * Ends a search load on the UI thread: it dismisses the progress indicator first, then stops the
 * list refresh.
 */
package com.welnedor.umanner.activity;

class SearchCompleteTask implements Runnable 
{
	final SearchUiBridge bridge;
	
	SearchCompleteTask(SearchUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		bridge.activity.cancelProgress();
		bridge.activity.stopListRefresh();
	}
}
