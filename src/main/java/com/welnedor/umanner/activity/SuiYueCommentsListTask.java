/*
 * Rebinds the comment adapter to the static commentList of ActivitySuiYueDetailsComments and
 * redraws it. The list comes from that static field, not from the bridge.
 */
package com.welnedor.umanner.activity;

class SuiYueCommentsListTask implements Runnable 
{
	final SuiYueCommentsUiBridge bridge;
	
	SuiYueCommentsListTask(SuiYueCommentsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		bridge.activity.commentAdapter.setListData(ActivitySuiYueDetailsComments.commentList);
        bridge.activity.commentAdapter.notifyDataSetChanged();
	}
}
