/*
 * Builds SlidingMenu canvas transformers for rotate, translate and zoom effects, plus one that
 * concatenates another transformer. Each building method replaces the builder's single current
 * transformer with a new one that receives a reference to this builder, and returns it. Overloads
 * without an interpolator use one shared default instance.
 */
package com.welnedor.umanner.menu;

import android.view.animation.Interpolator;

public class CanvasTransformerBuilder {

    /**
     * Static, so all builders share this one DefaultInterpolator.
     */
    private static Interpolator defaultInterpolator = new DefaultInterpolator();

    SlidingMenu.CanvasTransformer transformer;

    /**
     * Called first in every building method so the field is never null when the next transformer
     * is created; the initial value is an IdentityTransformer.
     */
    private void ensureTransformer() {
        if (transformer == null) {
            transformer = new IdentityTransformer(this);
        }
    }

    public SlidingMenu.CanvasTransformer concatTransformer(
            SlidingMenu.CanvasTransformer outerTransformer) {
        ensureTransformer();
        transformer = new ConcatTransformer(this, outerTransformer);
        return transformer;
    }

    public SlidingMenu.CanvasTransformer rotate(int fromDegrees, int toDegrees,
                                       int centerx, int centery) {
        // Delegates with the shared default interpolator; the degree and center values pass
        // through unchanged.
        return rotate(fromDegrees, toDegrees, centerx, centery, defaultInterpolator);
    }

    public SlidingMenu.CanvasTransformer rotate(int fromDegrees, int toDegrees,
                                       int centerx, int centery, Interpolator interpolator) {
        ensureTransformer();
        transformer = new RotateTransformer(this, interpolator, fromDegrees, toDegrees, centerx,
                centery);
        return transformer;
    }

    public SlidingMenu.CanvasTransformer translate(int fromx, int tox, int fromy, int toy) {
        return translate(fromx, tox, fromy, toy, defaultInterpolator);
    }

    public SlidingMenu.CanvasTransformer translate(int fromx, int tox, int fromy, int toy, Interpolator interpolator) {
        ensureTransformer();
        transformer = new TranslateTransformer(this, interpolator, fromx, tox, fromy, toy);
        return transformer;
    }

    public SlidingMenu.CanvasTransformer zoom(int fromx, int tox, int fromy, int toy, int centerx,
                                     int centery) {
        return zoom(fromx, tox, fromy, toy, centerx, centery, defaultInterpolator);
    }

    public SlidingMenu.CanvasTransformer zoom(int fromx, int tox, int fromy, int toy, int centerx,
                                     int centery, Interpolator interpolator) {
        ensureTransformer();
        transformer = new ZoomTransformer(this, interpolator, fromx, tox, fromy, toy, centerx,
                centery);
        return transformer;
    }
}
