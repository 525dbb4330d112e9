/*
 * Dismisses the details screen's progress indicator on the UI thread; no list data is touched.
 */
package com.welnedor.umanner.activity;

class SuiYueDetailsListViewTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
	
	SuiYueDetailsListViewTask(SuiYueDetailsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		bridge.activity.cancelProgress();
	}
}
