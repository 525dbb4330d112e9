/*
 * On the UI thread, hands the activity's dataList to the adapter for the current tabIndex and
 * tells it to redraw.
 */
package com.welnedor.umanner.activity;

class SearchListRefreshTask implements Runnable 
{
	final SearchUiBridge bridge;
	
	SearchListRefreshTask(SearchUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		// Only tabs 1, 2 and 3 have an adapter here; any other tabIndex leaves every list
		// unchanged.
		switch (bridge.activity.tabIndex) 
		{
		case 1:
			bridge.activity.articleAdapter.setListData(bridge.activity.dataList);
			bridge.activity.articleAdapter.notifyDataSetChanged();
			break;
		case 2:
			bridge.activity.gongBangAdapter.setListData(bridge.activity.dataList);
			bridge.activity.gongBangAdapter.notifyDataSetChanged();
	 		break;
		case 3:
			bridge.activity.houYuanAdapter.setListData(bridge.activity.dataList);
			bridge.activity.houYuanAdapter.notifyDataSetChanged();
			break;
		}
	}
}
