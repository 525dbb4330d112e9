package com.welnedor.umanner.activity;

import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;

import com.welnedor.umanner.R;

/**
 * Plays WebView video fullscreen in videoContainer, hiding the article and bottom bar while it
 * shows.
 */
public class ActivitySuiYueDetails$MyWebChromeClient extends WebChromeClient {

	final ActivitySuiYueDetails activity;

	public ActivitySuiYueDetails$MyWebChromeClient(ActivitySuiYueDetails activity) {
		this.activity = activity;
	}

	private View videoLoadingView;

	@Override
	public View getVideoLoadingProgressView() {
		if (videoLoadingView == null) {
			videoLoadingView = LayoutInflater.from(activity).inflate(R.layout.fullscreen_loader_holo_dark, null);
		}
		return videoLoadingView;
	}

	@Override
	public void onHideCustomView() {
		// Does nothing when no video is showing. customView is cleared before the callback so
		// inCustomView() is already false.
		if (activity.customView == null)
			return;

		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		activity.customView.setVisibility(View.GONE);
		activity.videoContainer.removeView(activity.customView);
		activity.customView = null;
		activity.videoContainer.setVisibility(View.GONE);
		activity.customViewCallback.onCustomViewHidden();

		// Show the content view.
		activity.contentScroll.setVisibility(View.VISIBLE);
		activity.bottomBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// The rotation and hiding happen before the duplicate check, so they also apply when a
		// second view is refused.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Hide the content view.
		activity.contentScroll.setVisibility(View.GONE);
		activity.bottomBar.setVisibility(View.GONE);
		// if a view already exists then immediately terminate the new one
		if (activity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		activity.videoContainer.addView(view);
		activity.customView = view;
		activity.customViewCallback = callback;
		activity.videoContainer.setVisibility(View.VISIBLE);
	}
}
