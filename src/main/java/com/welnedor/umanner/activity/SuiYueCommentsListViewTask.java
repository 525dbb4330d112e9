/*
 * Dismisses the comments screen's progress indicator on the UI thread; the list itself is left
 * unchanged.
 */
package com.welnedor.umanner.activity;

class SuiYueCommentsListViewTask implements Runnable 
{
	final SuiYueCommentsUiBridge bridge;
	
	SuiYueCommentsListViewTask(SuiYueCommentsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		bridge.activity.cancelProgress();
	}
}
