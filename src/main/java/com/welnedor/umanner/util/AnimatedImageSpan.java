/*
 * A text span that draws whichever frame an AnimatedGifDrawable currently points to. The
 * constructor posts an AnimationTicker to a Handler bound to the calling thread, which must have a
 * Looper. The drawable must be an AnimatedGifDrawable, or the cast in getDrawable fails.
 */
package com.welnedor.umanner.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

public class AnimatedImageSpan extends DynamicDrawableSpan {
    public AnimatedImageSpan(Drawable drawable) {
        this.drawable = drawable;

        final Handler handler = new Handler();
        handler.post(new AnimationTicker(this, handler));
    }

    public Drawable getDrawable() {
        return ((AnimatedGifDrawable) drawable).getDrawable();
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();

        if (fm != null) {
            // Reserves the full frame height above the baseline and none below; the width is the
            // frame's right edge.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Places the frame's bottom on the line bottom: a bottom of 100 with a 40-pixel frame
        // gives 60, and baseline alignment then lifts the frame by the font descent.
        int transY = bottom - drawable.getBounds().bottom;

        if (mVerticalAlignment == ALIGN_BASELINE)
            transY -= paint.getFontMetricsInt().descent;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    Drawable drawable;
}
