/*
 * Wraps a ListView with a text head row and a text foot row, and routes the list's own callbacks
 * to one OnRefreshListener. The constructor registers the view as its own item-click, scroll and
 * foot-click listener, so callers set behaviour through setonRefreshListener rather than by
 * replacing those listeners. dispatchTouchEvent remembers where each touch started and, on
 * release, compares the downward travel with the head text's height.
 */
package com.welnedor.umanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welnedor.umanner.R;

/**
 * A ListView that passes its item clicks and scrolling to one OnRefreshListener. Its own head view
 * is position 0 and its foot view the last position, so the caller's items follow its headers
 * and end one before the foot. When enabled, a pull down at the top past the head's height calls
 * onHeadRefresh and a tap on the foot calls onFootRefresh.
 */
public class ExpandListView extends ListView implements AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener, View.OnClickListener {

	public interface OnRefreshListener {
		void onHeadRefresh();

		void onFootRefresh();

		void onItemClickListener(View v, int position);

		void onScrollListener(int firstItem, int visibleCount, int totalCount);
	}

	private OnRefreshListener listener;
	private boolean headEnabled, footEnabled;
	private TextView headText, footText;
	private float downY;

	public ExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A padding of 10 dp, which at density 2 is 20 px on each side.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		// The head text sits in a layout that measures 0 high while the text is gone.
		LinearLayout head = new LinearLayout(context);
		headText = new TextView(context);
		headText.setGravity(Gravity.CENTER);
		headText.setPadding(padding, padding, padding, padding);
		headText.setText(R.string.xlistview_header_hint_normal);
		headText.setVisibility(View.GONE);
		head.addView(headText, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Added as not selectable, so taps on the head never reach onItemClick.
		addHeaderView(head, null, false);
		// The foot keeps its height when disabled, so it can still come into view at the end.
		footText = new TextView(context);
		footText.setGravity(Gravity.CENTER);
		footText.setPadding(padding, padding, padding, padding);
		footText.setOnClickListener(this);
		// Also not selectable; a tap on the foot goes to onClick instead.
		addFooterView(footText, null, false);
		setOnItemClickListener(this);
		setOnScrollListener(this);
	}

	public void setonRefreshListener(OnRefreshListener listener, boolean headEnabled,
			boolean footEnabled) {
		this.listener = listener;
		this.headEnabled = headEnabled;
		this.footEnabled = footEnabled;
		headText.setVisibility(headEnabled ? View.VISIBLE : View.GONE);
		// When disabled, the text is cleared while the foot row stays in the list.
		footText.setText(footEnabled ? getResources().getString(R.string.xlistview_footer_hint_normal) : "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			// position counts the head, so the caller's first row arrives as 1.
			listener.onItemClickListener(view, position);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (listener != null) {
			// The counts include the head and foot: 10 caller rows give a totalCount of 12.
			listener.onScrollListener(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onClick(View v) {
		// Tapping the foot while it is disabled does nothing.
		if (footEnabled && listener != null) {
			listener.onFootRefresh();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && headEnabled && listener != null
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY > headText.getHeight()) {
			// The release must be a downward travel greater than the head text's current height
			// while position 0, the head, is at least partly in view; for example, a 60 px head
			// needs more than 60 px between down and up.
			listener.onHeadRefresh();
		}
		// The list receives these events before its rows do, so the check sees the whole gesture
		// even when a row handles it.
		return super.dispatchTouchEvent(ev);
	}
}
