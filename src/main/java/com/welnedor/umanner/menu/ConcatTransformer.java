/*
 * Chains two canvas transformers into one.
 */
package com.welnedor.umanner.menu;

import android.graphics.Canvas;

/**
 * Applies the builder's transformer as it was when this one was built, then the outer one.
 */
class ConcatTransformer implements SlidingMenu.CanvasTransformer {
	private final SlidingMenu.CanvasTransformer previous, outer;

	ConcatTransformer(CanvasTransformerBuilder builder, SlidingMenu.CanvasTransformer outer) {
		// Read once here, so later changes to builder.transformer do not alter this chain.
		this.previous = builder.transformer;
		this.outer = outer;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		previous.transformCanvas(canvas, percentOpen);
		// Both get the same percentOpen, and the outer transformer's changes come after the
		// earlier ones.
		outer.transformCanvas(canvas, percentOpen);
	}
}
