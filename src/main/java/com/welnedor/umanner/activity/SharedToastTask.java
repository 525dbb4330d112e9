/*
 * Shows a short toast on the activity held by the given CommentToaster. The toaster is kept only
 * to reach that context when the task runs.
 */
package com.welnedor.umanner.activity;

import android.widget.Toast;

class SharedToastTask implements Runnable 
{
	final CommentToaster commentToaster;
    private final String message;
	SharedToastTask(CommentToaster commentToaster, String message) 
	{
		this.commentToaster = commentToaster;
		this.message = message;
	}

	@Override
	public void run() 
	{
		Toast.makeText(commentToaster.activity, message, Toast.LENGTH_SHORT).show();
	}
}
