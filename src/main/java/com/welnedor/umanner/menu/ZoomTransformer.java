/*
 * Canvas transformer that scales about a fixed point by eased factors after running the
 * transformer it was chained onto.
 */
package com.welnedor.umanner.menu;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

/**
 * After the builder's earlier transformer, scales the canvas about (centerx, centery) from the
 * factors (fromx, fromy) (closed) to (tox, toy) (open).
 */
class ZoomTransformer implements SlidingMenu.CanvasTransformer {
	private final SlidingMenu.CanvasTransformer previous;
	private final Interpolator interpolator;
	/**
	 * The factors are whole numbers at both ends, and only the values in between are fractional.
	 */
	private final int fromx, tox, fromy, toy, centerx, centery;

	ZoomTransformer(CanvasTransformerBuilder builder, Interpolator interpolator, int fromx,
			int tox, int fromy, int toy, int centerx, int centery) {
		this.previous = builder.transformer;
		this.interpolator = interpolator;
		this.fromx = fromx;
		this.tox = tox;
		this.fromy = fromy;
		this.toy = toy;
		this.centerx = centerx;
		this.centery = centery;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		previous.transformCanvas(canvas, percentOpen);
		float f = interpolator.getInterpolation(percentOpen);
		// fromx 0 and tox 1 at fraction 0.875 scale x by 0.875; a factor of 0 collapses that axis
		// onto the center.
		canvas.scale(fromx + (tox - fromx) * f, fromy + (toy - fromy) * f, centerx, centery);
	}
}
