/*
 * Handles both ends from onTouchEvent. Moves are measured in screen coordinates, scaled down by
 * PULL_RATIO and added to headerPull or footerPull. The header's content height follows headerPull
 * through setHeaderPull, while footerPull only changes the footer's hint. On release, a long
 * enough pull sets refreshing or loading and calls the listener, and those flags block a second
 * call until stopRefresh or stopLoadMore clears them. Both thresholds use the header's fixed
 * height.
 */
package com.welnedor.umanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnedor.umanner.R;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. The header is the list's first
 * header view (position 0), always there even when pulling is off, so items added after it start
 * at position 1, or 2 behind one more header. Pulling the list down at its top past the header's
 * height and releasing calls onRefresh; tapping the footer, or pulling the list up at its bottom
 * and releasing, calls onLoadMore. stopRefresh and stopLoadMore return them to rest.
 */
public class XListView extends ListView implements View.OnClickListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Share of the finger's travel that a pull moves the header or counts for the footer. */
	private static final float PULL_RATIO = 1.8f;

	private IXListViewListener listener;
	private View headerContent, footerContent;
	private TextView headerHint, footerHint;
	private ProgressBar headerProgress, footerProgress;
	/** A pull of this length or more, released, refreshes (header) or loads more (footer). */
	private int headerHeight;
	private boolean refreshEnabled = true, loadEnabled = true, refreshing, loading, pulled;
	/**
	 * lastY of -1 means no position has been recorded for this gesture yet.
	 */
	private float lastY = -1, headerPull, footerPull;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		// The pull threshold is the fixed height the header text has in its layout.
		headerHeight = header.findViewById(R.id.xlistview_header_text).getLayoutParams().height;
		addHeaderView(header, null, false);
		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
		// Only the footer's content takes taps, so a hidden footer cannot be tapped.
		footerContent.setOnClickListener(this);
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
		if (!enable) {
			// This also collapses a header left open by a refresh in progress.
			stopRefresh();
		}
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		// The footer row stays in the list; only its content is hidden.
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		// With refreshing cleared, this also restores the normal hint.
		setHeaderPull(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	private void startLoadMore() {
		// Blocks a second call while loading, whether the load was started by a tap or a pull.
		if (!loadEnabled || loading) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderPull(float pull) {
		// A negative pull is clamped to 0, and the height is truncated to whole pixels.
		headerPull = Math.max(0, pull);
		headerContent.getLayoutParams().height = (int) headerPull;
		headerContent.requestLayout();
		// While refreshing, the loading text stays in place.
		if (!refreshing) {
			headerHint.setText(headerPull >= headerHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Raw screen coordinates are used because the growing header moves the list under the
			// finger, and a move with no recorded position counts as 0; for example, a 90 px
			// downward drag grows the header by 50 px.
			float deltaY = lastY == -1 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (headerPull > 0 || deltaY > 0)) {
				pulled = true;
				setHeaderPull(headerPull + deltaY / PULL_RATIO);
				// The move is consumed before the list sees it, so the list does not scroll while
				// the header changes; once the header is open, upward moves shrink it too.
				return true;
			}
			if (loadEnabled && !loading && getLastVisiblePosition() == getCount() - 1
					&& (footerPull > 0 || deltaY < 0)) {
				// An upward move gives a negative delta, so the pull grows; the list still
				// receives the move and may scroll as well.
				footerPull = Math.max(0, footerPull - deltaY / PULL_RATIO);
				footerHint.setText(footerPull >= headerHeight ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// A release with the header open to at least its full height starts a refresh.
			if (!refreshing && headerPull >= headerHeight) {
				refreshing = true;
				headerProgress.setVisibility(View.VISIBLE);
				headerHint.setText(R.string.xlistview_loading);
				if (listener != null) {
					listener.onRefresh();
				}
			}
			if (headerPull > 0) {
				// While refreshing, the header stays open at its full height; otherwise it closes.
				setHeaderPull(refreshing ? headerHeight : 0);
			}
			if (footerPull >= headerHeight) {
				startLoadMore();
			} else if (!loading) {
				footerHint.setText(R.string.xlistview_footer_hint_normal);
			}
			// A footer pull does not carry over to the next gesture.
			footerPull = 0;
			if (pulled) {
				// the list saw none of the pull's moves: it must not take the gesture for a tap on a row
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
