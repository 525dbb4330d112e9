/*
 * Maps 0..1 onto 0..1 as 1 - (1 - t)^3, so t = 0.5 gives 1 - 0.125 = 0.875.
 */
package com.welnedor.umanner.menu;

import android.view.animation.Interpolator;

/**
 * Eases out: fast at the start, slowing down towards the end (a cubic curve).
 */
class DefaultInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		float rest = 1 - t;
		return 1 - rest * rest * rest;
	}
}
