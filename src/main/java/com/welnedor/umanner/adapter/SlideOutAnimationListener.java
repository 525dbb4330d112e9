/*
 * Animation listener that raises the adapter's finished flag when the slide-out animation ends.
 */
package com.welnedor.umanner.adapter;

import android.view.animation.Animation;

/** When the slide-out has run, the authorize page may finish. */
class SlideOutAnimationListener implements Animation.AnimationListener {
	final MyShareLoginAdapter adapter;

	SlideOutAnimationListener(MyShareLoginAdapter adapter) {
		this.adapter = adapter;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// Only the end sets the flag, and nothing here clears it again.
		adapter.finished = true;
	}
}
