/*
 * Draws the TosGallery column as usual, then two gray lines across it that bound the middle slot
 * and stay in place while the content scrolls.
 */
package com.welnedor.umanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A vertical wheel for picking a value: the column of a TosGallery with two lines marking the
 * middle slot, where the selected item stops.
 */
public class WheelView extends TosGallery {

	private final Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.GRAY);
		// The lines are 2 dp thick.
		linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The canvas moves with the scroll offset, the middle slot does not.
		float top = getScrollY() + (getHeight() - itemHeight) / 2;
		// The upper line falls where TosGallery lays item 0 at scroll 0; for example, 80 px down
		// in a 200 px view with 40 px items.
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}
}
