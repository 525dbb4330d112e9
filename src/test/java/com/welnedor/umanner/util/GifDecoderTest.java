/*
 * Decodes a hand-built two-frame GIF with AnimatedGifDrawable and checks the frame count, the
 * first frame's delay and three pixels. One of those pixels shows that a transparent pixel in the
 * second frame keeps the first frame's colour.
 */
package com.welnedor.umanner.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifDecoderTest {

	/** 2x2, colours black, red, blue, white; frame 1 all red for 200 ms, frame 2 blue at (1,1) over a transparent rest. */
	private static final int[] GIF = {
		'G', 'I', 'F', '8', '9', 'a', 2, 0, 2, 0, 0x81, 0, 0,
		0, 0, 0, 0xFF, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF, 0xFF,
		0x21, 0xF9, 4, 0, 20, 0, 0, 0,
		0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0,
		2, 2, 0x8C, 0x53, 0, // LZW codes clear, 1, 6 (= 1 1), 1, end: indexes 1 1 1 1
		0x21, 0xF9, 4, 0x05, 10, 0, 0, 0,
		0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0,
		2, 2, 0x84, 0x55, 0, // LZW codes clear, 0, 6 (= 0 0), 2, end: indexes 0 0 0 2
		0x3B };

	@Test
	public void decodesFramesDelaysAndTransparency() {
		// The table is held as ints so values above 0x7F need no casts; each one is narrowed to a
		// byte here.
		byte[] bytes = new byte[GIF.length];
		for (int i = 0; i < GIF.length; i++) {
			bytes[i] = (byte) GIF[i];
		}
		AnimatedGifDrawable gif = new AnimatedGifDrawable(new ByteArrayInputStream(bytes), null);

		assertEquals(2, gif.getNumberOfFrames());
		assertEquals(200, gif.getDuration(0));
		Bitmap first = ((BitmapDrawable) gif.getFrame(0)).getBitmap();
		Bitmap second = ((BitmapDrawable) gif.getFrame(1)).getBitmap();
		assertEquals(Color.RED, first.getPixel(1, 1));
		// This pixel is transparent in frame 2, so red can only come from frame 1. Frames are
		// therefore drawn over the previous one and not on a cleared canvas.
		assertEquals(Color.RED, second.getPixel(0, 0));
		assertEquals(Color.BLUE, second.getPixel(1, 1));
	}
}
