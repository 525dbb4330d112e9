/*
 * Holds the adapter and the selected position that subclasses lay out and scroll by, and tells the
 * OnItemSelectedListener when selectItem moves the selection. Subclasses read these fields and
 * call selectItem; each child view is taken to sit at the same index as its adapter position.
 */
package com.welnedor.umanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view that shows the items of an adapter and keeps one of them selected. A change of the
 * selection is reported to the OnItemSelectedListener.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

	public interface OnItemSelectedListener {
		void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(TosAdapterView<?> parent);
	}

	/**
	 * Package-visible, so subclasses read these directly.
	 */
	T adapter;
	int selectedPosition;
	private OnItemSelectedListener onItemSelectedListener;

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(T adapter) {
		this.adapter = adapter;
		// Resets the selection to the first item without telling the listener.
		selectedPosition = 0;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	public int getSelectedItemPosition() {
		return selectedPosition;
	}

	/** Selects the item at position, whose view is the child at that index, and reports it. */
	void selectItem(int position) {
		// Selecting the current position again reports nothing.
		if (position == selectedPosition) {
			return;
		}
		selectedPosition = position;
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(this, getChildAt(position), position,
					adapter.getItemId(position));
		}
	}
}
