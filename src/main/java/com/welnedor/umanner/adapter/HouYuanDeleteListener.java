/*
 * Click handler that shows a short toast with a fixed text through the owning HouYuanAdapter's
 * context, and does nothing else.
 */
package com.welnedor.umanner.adapter;

import android.view.View;
import android.widget.Toast;

class HouYuanDeleteListener implements View.OnClickListener {
	final HouYuanAdapter adapter;
	HouYuanDeleteListener(HouYuanAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		Toast.makeText(this.adapter.context, "删除", Toast.LENGTH_SHORT).show();
	}

}
