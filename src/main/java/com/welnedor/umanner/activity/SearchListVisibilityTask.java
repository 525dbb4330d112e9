/*
 * Shows or removes the search list view on the UI thread. false uses GONE, so the hidden list also
 * gives up its layout space.
 */
package com.welnedor.umanner.activity;

import android.view.View;

class SearchListVisibilityTask implements Runnable 
{
	final SearchUiBridge bridge;
    private final boolean isShow;
	SearchListVisibilityTask(SearchUiBridge bridge, boolean isShow) 
	{
		this.bridge = bridge;
		this.isShow = isShow;
	}

	@Override
	public void run() 
	{
		if (isShow) 
		{
			bridge.activity.listView.setVisibility(View.VISIBLE);
		} 
		else 
		{
			bridge.activity.listView.setVisibility(View.GONE);
		}
	}
}
