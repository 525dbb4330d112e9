/*
 * Canvas transformer that rotates by an eased angle after running the transformer it was chained
 * onto.
 */
package com.welnedor.umanner.menu;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

/**
 * After the builder's earlier transformer, rotates the canvas about (centerx, centery) from
 * fromDegrees (closed) to toDegrees (open).
 */
class RotateTransformer implements SlidingMenu.CanvasTransformer {
	private final SlidingMenu.CanvasTransformer previous;
	private final Interpolator interpolator;
	private final int fromDegrees, toDegrees, centerx, centery;

	RotateTransformer(CanvasTransformerBuilder builder, Interpolator interpolator, int fromDegrees,
			int toDegrees, int centerx, int centery) {
		// Captured at construction, as in the other transformers, so the chain is fixed once
		// built.
		this.previous = builder.transformer;
		this.interpolator = interpolator;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerx = centerx;
		this.centery = centery;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		previous.transformCanvas(canvas, percentOpen);
		float f = interpolator.getInterpolation(percentOpen);
		// The angle is from + (to - from) * eased fraction: from 90 to 0 at fraction 0.875 gives
		// 90 - 78.75 = 11.25 degrees.
		canvas.rotate(fromDegrees + (toDegrees - fromDegrees) * f, centerx, centery);
	}
}
