/*
 * Hands the activity's current postList to its adapter and tells the adapter to redraw the list.
 */
package com.welnedor.umanner.activity;

class TeaPostListRefreshTask implements Runnable 
{
	final TeaPostListUiBridge bridge;
	
	TeaPostListRefreshTask(TeaPostListUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		bridge.activity.adapter.setListData(bridge.activity.postList);
        bridge.activity.adapter.notifyDataSetChanged();
	}
}
