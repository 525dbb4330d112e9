/*
 * Pushes the activity's comments into the comment adapter on the UI thread, first passing their
 * count to setCommentData.
 */
package com.welnedor.umanner.activity;

class SuiYueDetailsListTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
	
	SuiYueDetailsListTask(SuiYueDetailsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		// A null list counts as zero comments, so setCommentData always gets a number. The adapter
		// still receives the list as it is, null included.
		int commentSize = 0;
        if(bridge.activity.comments != null)
        {
            commentSize = bridge.activity.comments.size();
        }
        bridge.activity.setCommentData(commentSize);
        bridge.activity.commentAdapter.setListData(bridge.activity.comments);
        bridge.activity.commentAdapter.notifyDataSetChanged();
	}
}
