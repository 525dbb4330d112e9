/*
 * Runnable that reschedules itself on the given handler, so a single post keeps the GIF advancing
 * for as long as it stays queued.
 */
package com.welnedor.umanner.util;

import android.os.Handler;

/** Moves an AnimatedImageSpan's GIF to its next frame, then waits that frame's delay. */
class AnimationTicker implements Runnable {
	private final AnimatedImageSpan span;
	private final Handler handler;

	AnimationTicker(AnimatedImageSpan span, Handler handler) {
		this.span = span;
		this.handler = handler;
	}

	public void run() {
		// The span's drawable must be an AnimatedGifDrawable, or this cast throws.
		AnimatedGifDrawable gif = (AnimatedGifDrawable) span.drawable;
		gif.nextFrame();
		handler.postDelayed(this, gif.getFrameDuration());
	}
}
