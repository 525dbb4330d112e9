/*
 * Picks the favorite button icon on the UI thread from the login state and the article's hasfav
 * flag. This lets the icon be refreshed on its own after a favorite action, without redrawing the
 * rest of the page.
 */
package com.welnedor.umanner.activity;

import android.text.TextUtils;

import cn.brisarex.parse.data.UserData;

import com.welnedor.umanner.R;

class SuiYueDetailsCollectTask implements Runnable 
{
	final SuiYueDetailsUiBridge bridge;
	
	SuiYueDetailsCollectTask(SuiYueDetailsUiBridge bridge) 
	{
		this.bridge = bridge;
	}

	@Override
	public void run() 
	{
		// With no logged-in user id, the plain icon is shown whatever the article's hasfav value
		// says.
		if(TextUtils.isEmpty(UserData.getInstance(bridge.activity).getLoginUserId()))
        {
            bridge.activity.collectButton.setImageDrawable(bridge.activity.getResources().getDrawable(R.drawable.favor));
        }
        else
        {
            // Only the exact string "1" counts as favorited; any other value shows the plain icon.
            if(bridge.activity.article.getHasfav().equals("1"))
            {
                bridge.activity.collectButton.setImageDrawable(bridge.activity.getResources().getDrawable(R.drawable.favor_down));
            }
            else
            {
                bridge.activity.collectButton.setImageDrawable(bridge.activity.getResources().getDrawable(R.drawable.favor));
            }
        }
	}
}
