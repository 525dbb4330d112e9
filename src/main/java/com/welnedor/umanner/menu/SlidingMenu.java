/*
 * Lays a menu view under a full-size frame that holds the activity's content, and shows the menu
 * by moving that frame right with setTranslationX. offset is the single record of the position:
 * setOffset moves the frame, switches the menu's visibility and redraws the fade in dispatchDraw.
 * ACTION_DOWN decides whether a drag may start, onTouchEvent follows the finger, and release hands
 * over to slideTo, which animates offset with a Scroller stepped by a repeating runnable. Both
 * opening and dragging stop at behindWidth, so it must be set.
 */
package com.welnedor.umanner.menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * A menu behind an activity's content. attachToActivity moves the content into the view above,
 * which slides right by the menu's width to show the menu at the left and back to hide it. A
 * horizontal drag on the content opens or closes the menu; touchModeAbove says where on the
 * closed content such a drag may start. A tap on the content beside the open menu closes it.
 */
public class SlidingMenu extends RelativeLayout {

	/** Touch modes: a drag from the left edge, a drag anywhere, or no drag opens the menu. */
	public static final int TOUCHMODE_MARGIN = 0, TOUCHMODE_FULLSCREEN = 1, TOUCHMODE_NONE = 2;
	/** The menu's side; only the left is supported. */
	public static final int LEFT = 0;
	/** attachToActivity styles: slide the whole window, title included, or only the content. */
	public static final int SLIDING_WINDOW = 0, SLIDING_CONTENT = 1;

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final FrameLayout above;
	private View menu;
	private final Scroller scroller;
	private final Paint fadePaint = new Paint();
	private final int touchSlop, touchMargin;
	/**
	 * offset is the content's current shift in pixels, from 0 when closed to behindWidth when
	 * open; dragStartOffset is its value when the finger went down.
	 */
	private int touchModeAbove = TOUCHMODE_MARGIN, behindWidth, offset, dragStartOffset;
	private float fadeDegree, downX, downY;
	/**
	 * menuShowing is the target state: it is set when a slide starts, not when the slide arrives.
	 */
	private boolean menuShowing, touchAllowed, dragging;

	private final Runnable animator = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				setOffset(scroller.getCurrX());
				// Reposts itself about every 16 ms, near one frame, until the Scroller reports its
				// end.
				postDelayed(this, 16);
			}
		}
	};

	public SlidingMenu(Context context) {
		super(context);
		above = new FrameLayout(context);
		addView(above, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 48 dp converted to pixels, so at density 2.0 the edge strip is 96 px wide.
		touchMargin = (int) (48 * getResources().getDisplayMetrics().density);
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setMode(int mode) {
		if (mode != LEFT) {
			throw new IllegalArgumentException("SlidingMenu supports only the LEFT mode");
		}
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** Moves the activity's content (or its whole window) into the view above the menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup host = (ViewGroup) (slideStyle == SLIDING_WINDOW ? activity.getWindow()
				.getDecorView() : activity.findViewById(android.R.id.content));
		while (host.getChildCount() > 0) {
			View child = host.getChildAt(0);
			host.removeViewAt(0);
			above.addView(child);
		}
		host.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The content covers the menu with the window's background.
		TypedArray a = activity.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		above.setBackgroundResource(a.getResourceId(0, 0));
		a.recycle();
	}

	public void setMenu(int layoutRes) {
		if (menu != null) {
			removeView(menu);
		}
		menu = View.inflate(getContext(), layoutRes, null);
		menu.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
		addView(menu, 0, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT));
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
		if (menu != null) {
			menu.getLayoutParams().width = width;
			menu.requestLayout();
		}
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showContent() {
		slideTo(false);
	}

	private void slideTo(boolean open) {
		menuShowing = open;
		removeCallbacks(animator);
		// Scrolls from the current offset, so a slide begun mid-drag or mid-animation continues
		// from there; opening from 200 with width 600 moves by 400.
		scroller.startScroll(offset, 0, (open ? behindWidth : 0) - offset, 0);
		post(animator);
	}

	private void setOffset(int x) {
		offset = x;
		above.setTranslationX(x);
		if (menu != null) {
			menu.setVisibility(x > 0 ? View.VISIBLE : View.INVISIBLE);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The menu darkens as the content covers it.
		if (offset > 0 && behindWidth > 0 && fadeDegree > 0) {
			// Alpha falls linearly as the menu opens: fade 0.5, width 600 and offset 300 give 255
			// * 0.5 * 0.5 = 63, and fully open gives 0.
			fadePaint.setAlpha((int) (255 * fadeDegree * (1 - offset / (float) behindWidth)));
			canvas.drawRect(0, 0, offset, getHeight(), fadePaint);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			dragStartOffset = offset;
			// With the menu open, any touch on the content (x at or past offset) counts; when it
			// is closed, FULLSCREEN allows any x, MARGIN only x below touchMargin, and NONE
			// nothing.
			touchAllowed = menuShowing ? downX >= offset : touchModeAbove == TOUCHMODE_FULLSCREEN
					|| touchModeAbove == TOUCHMODE_MARGIN && downX < touchMargin;
			// The content beside an open menu takes no touches: they close the menu.
			return menuShowing && touchAllowed;
		case MotionEvent.ACTION_MOVE:
			return startsDrag(ev);
		}
		return false;
	}

	private boolean startsDrag(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		// A drag starts once the horizontal travel passes the slop and outweighs the vertical
		// travel; starting one stops any slide, so the finger alone moves the content.
		if (touchAllowed && !dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
			dragging = true;
			removeCallbacks(animator);
			scroller.forceFinished(true);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Refusing the down here makes the parent stop sending the rest of this gesture to
			// this view.
			return touchAllowed;
		case MotionEvent.ACTION_MOVE:
			if (startsDrag(ev)) {
				// For example, down at x 100 with dragStartOffset 600 and the finger now at 20
				// gives 520; the clamp keeps the result within 0..behindWidth.
				int x = dragStartOffset + (int) (ev.getX() - downX);
				setOffset(Math.max(0, Math.min(behindWidth, x)));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A drag ends open past half the menu's width; a tap closes an open menu.
			slideTo(dragging && offset > behindWidth / 2);
			dragging = false;
			break;
		}
		return true;
	}
}
