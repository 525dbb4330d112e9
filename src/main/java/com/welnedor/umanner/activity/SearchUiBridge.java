/*
 * Queues search updates from worker code onto the UI thread by wrapping each request in a task.
 * Those tasks read the activity's fields only when they run, so dataList and tabIndex must be set
 * before refreshList is called.
 */
package com.welnedor.umanner.activity;

class SearchUiBridge 
{
	final ActivitySearch activity;

	SearchUiBridge(ActivitySearch activity)
	{
		this.activity = activity;
	}
	
	public void refreshComplete()
	{
		activity.runOnUiThread(new SearchCompleteTask(this));
	}
	
	public void refreshList()
	{
		activity.runOnUiThread(new SearchListRefreshTask(this));
	}

	public void refreshListView(boolean isShow)
	{
		activity.runOnUiThread(new SearchListVisibilityTask(this, isShow));
	}
	
	public void refreshFooterComplete()
	{
		activity.runOnUiThread(new SearchFooterCompleteTask(this));
	}
	
	public void showToast(String message)
	{
		activity.runOnUiThread(new SearchToastTask(this, message));
	}
}
