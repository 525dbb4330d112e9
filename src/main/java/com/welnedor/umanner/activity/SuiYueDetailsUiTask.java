/*
 * Fills the details header on the UI thread from the loaded article: author, summary text, the
 * ding, cai and comment counts, and the avatar image.
 */
package com.welnedor.umanner.activity;

import android.text.TextUtils;

import cn.com.brisarex.bitmap.ImageLoader;

import com.welnedor.umanner.R;

class SuiYueDetailsUiTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
	
	SuiYueDetailsUiTask(SuiYueDetailsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		// With no article loaded yet, nothing on screen changes, so this task can be queued safely
		// before loading finishes.
		if (bridge.activity.article != null)
        {
			bridge.activity.authorView.setText(bridge.activity.article.getUsername());
			// dateView and hitsView both receive the summary; SuiYueDetailsSummaryTask decides
			// which of the two is visible.
			bridge.activity.dateView.setText(bridge.activity.article.getSummary());
			bridge.activity.hitsView.setText(bridge.activity.article.getSummary());
            // Each counter falls back to "0" when its value is null or empty, the same rule the
            // separate ding and cai tasks use.
            if(TextUtils.isEmpty(bridge.activity.article.getClick1()))
            {
                bridge.activity.dingCountView.setText("0");
            }
            else
            {
                bridge.activity.dingCountView.setText(bridge.activity.article.getClick1());
            }
            if(TextUtils.isEmpty(bridge.activity.article.getClick2()))
            {
                bridge.activity.caiCountView.setText("0");
            }
            else
            {
                bridge.activity.caiCountView.setText(bridge.activity.article.getClick2());
            }
            if(TextUtils.isEmpty(bridge.activity.article.getCommentnum()))
            {
                bridge.activity.commentCountView.setText("0");
            }
            else
            {
                bridge.activity.commentCountView.setText(bridge.activity.article.getCommentnum());
            }
			// The user_photo drawable is passed to the image loader together with the avatar
			// address and the target view.
			ImageLoader.getInstance(bridge.activity).displayImage(bridge.activity.article.getAvatar(), bridge.activity.avatarView, R.drawable.user_photo);
			
        }
	}
}
