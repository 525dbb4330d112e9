/*
 * Lays all of the adapter's views out in one column of equal slots and scrolls that column with
 * scrollTo. Once settled, scrollY is a multiple of itemHeight and scrollY / itemHeight is the
 * selected position. onMeasure fixes itemHeight, and onTouchEvent drags the column and then starts
 * the Scroller toward a snapped offset. The settler runnable then steps the scroll each frame and
 * calls selectItem when the Scroller is done.
 */
package com.welnedor.umanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.SpinnerAdapter;

/**
 * A column of all the adapter's views, one below the other and all as high as the highest. The
 * selected item sits in the middle; a drag or fling scrolls the column, which then settles with
 * the item nearest the middle there and selects it.
 */
public class TosGallery extends TosAdapterView<SpinnerAdapter> {

	public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	/** Items the column shows when its height is not fixed by its parent. */
	private static final int VISIBLE_ITEMS = 5;

	/**
	 * The height of the tallest child: every child is laid out this high, and scrolling by this
	 * amount moves the column one slot.
	 */
	int itemHeight;
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastY;
	private final int minFlingVelocity, maxFlingVelocity;

	/**
	 * Steps the scroll about every 16 ms. The final offset is a snapped multiple of itemHeight, so
	 * the division gives the item in the middle.
	 */
	private final Runnable settler = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				scrollTo(0, scroller.getCurrY());
				postDelayed(this, 16);
			} else if (itemHeight > 0) {
				selectItem(getScrollY() / itemHeight);
			}
		}
	};

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		super.setAdapter(adapter);
		// Every item gets a view at once, with no recycling, and the column returns to the first
		// item.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		scrollTo(0, 0);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		itemHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Heights are measured unbounded, so each child reports its natural height.
			measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			width = Math.max(width, child.getMeasuredWidth());
			itemHeight = Math.max(itemHeight, child.getMeasuredHeight());
		}
		width = resolveSize(width, widthMeasureSpec);
		// For example, items 40 px high and no fixed height from the parent give a column of 200
		// px, five slots.
		setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
		for (int i = 0; i < getChildCount(); i++) {
			// A second pass forces every child to the common width and height.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Item 0 is centred at scroll 0, and scrolling by i × itemHeight brings item i to the
		// centre; in a 200 px view with 40 px items, item 0 spans 80 to 120.
		int top = (b - t - itemHeight) / 2;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, top + i * itemHeight, r - l, top + (i + 1) * itemHeight);
		}
		if (changed) {
			// Keeps the selection in the middle after a change of size.
			scrollTo(0, selectedPosition * itemHeight);
		}
	}

	/** The scroll offset of the item nearest to y, which puts that item in the middle. */
	private int snap(int y) {
		// For example, with 40 px items and 5 children, y = 95 rounds to 2 and gives 80, while y =
		// 300 is clamped to item 4, giving 160.
		int position = Math.round(y / (float) itemHeight);
		return Math.max(0, Math.min(getChildCount() - 1, position)) * itemHeight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (itemHeight == 0) {
			// Nothing has been measured yet, so the touch is left to other views.
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			// A new touch stops any settling in progress.
			removeCallbacks(settler);
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int) (lastY - ev.getY());
			// Subtracting only the whole pixels moved carries the fraction into the next move:
			// lastY 100.0 and y 97.6 scroll by 2 and leave lastY at 98.0.
			lastY -= dy;
			int maxY = (getChildCount() - 1) * itemHeight;
			// The offset stays between the first item and the last.
			scrollTo(0, Math.max(0, Math.min(maxY, getScrollY() + dy)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) > minFlingVelocity) {
				// The velocity is negated because moving the finger down scrolls toward smaller
				// offsets; the fling's end point is then moved to the nearest slot.
				scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, (getChildCount() - 1) * itemHeight);
				scroller.setFinalY(snap(scroller.getFinalY()));
			} else {
				// A slow release just glides to the nearest slot.
				scroller.startScroll(0, getScrollY(), 0, snap(getScrollY()) - getScrollY());
			}
			post(settler);
			break;
		}
		return true;
	}
}
