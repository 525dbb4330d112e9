/*
 * Click handler that shows a short toast with a fixed text through the owning CommentPostAdapter's
 * context, and does nothing else.
 */
package com.welnedor.umanner.adapter;

import android.view.View;
import android.widget.Toast;

class CommentPostDeleteListener implements View.OnClickListener {
	final CommentPostAdapter adapter;
	CommentPostDeleteListener(CommentPostAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		Toast.makeText(this.adapter.context, "删除", Toast.LENGTH_SHORT).show();
	}

}
