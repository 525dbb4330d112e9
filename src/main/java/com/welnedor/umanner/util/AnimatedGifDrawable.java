/*
 * Turns a GIF stream into an AnimationDrawable: GifDecoder reads the whole stream once in the
 * constructor, each decoded bitmap becomes a frame with the decoder's per-frame delay, and the
 * drawable's bounds come from the first frame. Playback is driven from outside: nextFrame advances
 * an internal cursor that getDrawable and getFrameDuration read, then notifies the UpdateListener
 * so the host can redraw.
 */
package com.welnedor.umanner.util;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class AnimatedGifDrawable extends AnimationDrawable {
    private int currentFrame;
    private UpdateListener updateListener;

    public AnimatedGifDrawable(InputStream is, UpdateListener updateListener) {
        currentFrame = 0;
        this.updateListener = updateListener;
        
        GifDecoder decoder = new GifDecoder();
        decoder.read(is);

        int numFrames = decoder.getFrameCount();
        for (int i = 0; i < numFrames; ++i) {
            Bitmap bitmap = decoder.getFrame(i);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

            addFrame(drawable, decoder.getDelay(i));

            if (i == 0)
                setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    public Drawable getDrawable() {
        return getFrame(currentFrame);
    }

    public int getFrameDuration() {
        return getDuration(currentFrame);
    }

    public void nextFrame() {
        // Wraps to the first frame after the last one; with 3 frames, index 2 becomes 0.
        currentFrame = (currentFrame + 1) % getNumberOfFrames();
        
        if (updateListener != null)
            updateListener.update();
    }

    public interface UpdateListener
    {

        // 切换到下一帧时调用
        public void update();
    }
}
