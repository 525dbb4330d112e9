/*
 * Keeps the selected item at the left edge through two steps that feed each other. onLayout shifts
 * the view left by the selected item's left offset and works out how much wider the view must be,
 * and onMeasure adds that extra width. When the width changes, one more layout pass is triggered.
 */
package com.welnedor.umanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A Gallery whose selected item, the first one at the start, sits at the left edge instead of the
 * centre. The gallery measures itself wider and is shifted left so that its centre slot starts
 * at the left edge while items still fill it up to the right edge.
 */
public class AlignLeftGallery extends Gallery {

	private int shift;

	public AlignLeftGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// shift starts at 0, so the first measure gives the plain width.
		setMeasuredDimension(getMeasuredWidth() + shift, getMeasuredHeight());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (getSelectedView() != null) {
			setTranslationX(-getSelectedView().getLeft());
			// The centre slot starts at the left edge when the gallery is wider by its width
			// less the item's width.
			int wanted = Math.max(0, r - l - shift - getSelectedView().getWidth());
			// For example, a 480 px gallery with 160 px items: shift becomes 320 and the next
			// measure gives 800; then 800 - 320 - 160 is 320 again, so no further layout is
			// requested.
			if (wanted != shift) {
				shift = wanted;
				// A layout request made while laying out is dropped, so it waits for the next turn.
				post(new Runnable() {
					@Override
					public void run() {
						requestLayout();
					}
				});
			}
		}
	}
}
