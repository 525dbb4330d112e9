/*
 * Canvas transformer that shifts by an eased offset after running the transformer it was chained
 * onto.
 */
package com.welnedor.umanner.menu;

import android.graphics.Canvas;
import android.view.animation.Interpolator;

/**
 * After the builder's earlier transformer, moves the canvas from (fromx, fromy) (closed) to
 * (tox, toy) (open).
 */
class TranslateTransformer implements SlidingMenu.CanvasTransformer {
	private final SlidingMenu.CanvasTransformer previous;
	private final Interpolator interpolator;
	private final int fromx, tox, fromy, toy;

	TranslateTransformer(CanvasTransformerBuilder builder, Interpolator interpolator, int fromx,
			int tox, int fromy, int toy) {
		this.previous = builder.transformer;
		this.interpolator = interpolator;
		this.fromx = fromx;
		this.tox = tox;
		this.fromy = fromy;
		this.toy = toy;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		previous.transformCanvas(canvas, percentOpen);
		float f = interpolator.getInterpolation(percentOpen);
		// Each axis goes from its closed value to its open one, so fromx 0 and tox 100 at fraction
		// 0.5 move the canvas 50 pixels right.
		canvas.translate(fromx + (tox - fromx) * f, fromy + (toy - fromy) * f);
	}
}
