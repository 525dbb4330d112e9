/*
 * Feeds the numbers 0 to 10 as centered black text rows of fixed height to a TosGallery picker,
 * where a row's position equals the number shown.
 */
package com.welnedor.umanner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnedor.umanner.util.ToolsUtil;
import com.welnedor.umanner.view.TosGallery;

public class NumberAdapter extends BaseAdapter {
	private Context	context;
	int itemHeight = 50;
	int[] numbers = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

	public NumberAdapter(Context context) {
		this.context = context;
		// The 50 default is replaced by ToolsUtil.pixelToDp(context, 50), truncated to int, and
		// used as each row's height.
		itemHeight = (int) ToolsUtil.pixelToDp(context, itemHeight);
	}

	@Override
	public int getCount() {
		return numbers != null ? numbers.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data, so callers read the chosen number from the
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = null;
		if (convertView == null) {
			text = new TextView(context);
			text.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER);
			convertView = text;
		}else
			text = (TextView) convertView;
		
		text.setText(String.valueOf(numbers[position]));
		return convertView;
	}
}
