/*
 * Tracks each touch sequence in dispatchTouchEvent, before the pager or its pages handle it. The
 * down point, and whether the finger has moved past the touch slop, decide whether the parent may
 * intercept and whether the release counts as a tap. Every event still goes on to the normal
 * ViewPager handling.
 */
package com.welnedor.umanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager inside a scrolling list. It keeps horizontal drags from the list (a vertical drag is
 * handed back to it) and reports a tap, a touch that ends without a drag, as onSingleTouch.
 */
public class ChildViewPager extends ViewPager {

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	private OnSingleTouchListener onSingleTouchListener;
	private float downX, downY;
	private boolean dragged;
	private final int touchSlop;

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		onSingleTouchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragged = false;
			// Until the gesture shows its direction, the parent may not take it.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
			if (!dragged && (dx > touchSlop || dy > touchSlop)) {
				dragged = true;
				// Only the first move past the slop decides. For example, dx 20 and dy 30 lets the
				// parent intercept again, while a move with dx at least dy keeps the gesture in
				// the pager.
				if (dy > dx) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragged && onSingleTouchListener != null) {
				onSingleTouchListener.onSingleTouch();
			}
			break;
		}
		// A tap is reported before the pager sees the release.
		return super.dispatchTouchEvent(ev);
	}
}
