/*
 * Feeds decimal suffixes as centered black text rows of fixed height to a TosGallery picker,
 * giving ten rows from ".0" to ".9".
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

public class NumberDecimalAdapter extends BaseAdapter {

	private Context	context;
	int itemHeight = 50;
	String[] decimalSuffixes = new String[] {".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9", ""};

	public NumberDecimalAdapter(Context context) {
		this.context = context;
		itemHeight = (int) ToolsUtil.pixelToDp(context, itemHeight);
	}

	@Override
	public int getCount() {
		// Length 11 minus 1 gives 10 rows, so the trailing empty entry is never shown; position 4
		// shows ".4".
		return decimalSuffixes != null ? decimalSuffixes.length - 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		// No item data or ids are given, so the chosen suffix is read from the position.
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
		}else {
			text = (TextView) convertView;
		}
		text.setText(decimalSuffixes[position]);
		return convertView;
	}
}
