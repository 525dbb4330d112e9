/*
 * Reacts to a comment count on the UI thread. A count of zero hides relatedEmptyView; any other
 * count leaves it as it was.
 */
package com.welnedor.umanner.activity;

import android.view.View;

class SuiYueDetailsCommentTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
    private final int commentSize;
	SuiYueDetailsCommentTask(SuiYueDetailsUiBridge bridge, int commentSize) 
	{
		this.bridge = bridge;
		this.commentSize = commentSize;
	}

	@Override
	public void run() 
	{
        if(commentSize == 0)
        {
            bridge.activity.relatedEmptyView.setVisibility(View.GONE);
        }
	}
}
