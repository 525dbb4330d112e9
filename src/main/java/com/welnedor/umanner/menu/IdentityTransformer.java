/*
 * Transformer that leaves the canvas untouched, so a chain starting from it shows only the steps
 * added after it.
 */
package com.welnedor.umanner.menu;

import android.graphics.Canvas;

/**
 * Leaves the canvas as it is; the start of every builder's chain.
 */
class IdentityTransformer implements SlidingMenu.CanvasTransformer {

	IdentityTransformer(CanvasTransformerBuilder builder) {
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
	}
}
