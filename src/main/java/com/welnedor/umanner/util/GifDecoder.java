/*
 * Decodes a whole GIF held in memory into a list of ARGB bitmaps and a matching list of delays.
 * read buffers the stream into data, then readContents walks the blocks using the shared cursor
 * pos. A graphic control extension sets dispose, delay and transIndex for the next image. Each
 * image descriptor is then LZW-decoded and drawn onto the one shared canvas, after the previous
 * image's disposal has been applied, and the result is stored as a frame. Frames are composed in
 * file order, so each one depends on the canvas left by the images before it, and the getters
 * index the two lists that read fills in step.
 */
package com.welnedor.umanner.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Decodes a GIF (87a/89a) into full-size frames: LZW image data, global and local colour tables,
 * interlacing, the transparent colour, frame delays and the disposal methods.
 */
class GifDecoder {
	/**
	 * STATUS_OK also covers a file cut short after at least one frame; STATUS_OPEN_ERROR covers a
	 * null or unreadable stream.
	 */
	static final int STATUS_OK = 0;
	static final int STATUS_FORMAT_ERROR = 1;
	static final int STATUS_OPEN_ERROR = 2;

	/**
	 * The code table never grows past this, which matches the 12-bit limit on code width.
	 */
	private static final int MAX_CODES = 4096;

	private byte[] data;
	private int pos;
	private int width, height;
	private int[] globalTable;
	/** The canvas the frames are drawn on, ARGB. */
	private int[] canvas;
	private final ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
	private final ArrayList<Integer> delays = new ArrayList<Integer>();

	// graphic control extension of the next image
	private int dispose, delay, transIndex = -1;
	// the previous image: its disposal, area and the canvas before it was drawn
	private int lastDispose, lastX, lastY, lastW, lastH;
	private int[] lastCanvas;

	/** Reads the whole GIF; returns STATUS_OK or an error status. */
	int read(InputStream in) {
		if (in == null) {
			return STATUS_OPEN_ERROR;
		}
		try {
			// The whole stream is read into data first, since every parsing step indexes data
			// through pos.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			data = bytes.toByteArray();
		} catch (IOException e) {
			return STATUS_OPEN_ERROR;
		}
		try {
			// A read past the end of data in readByte surfaces here as an
			// ArrayIndexOutOfBoundsException, which is how a truncated file is detected.
			return readContents();
		} catch (ArrayIndexOutOfBoundsException e) {
			// the data ends early: keep the frames read so far
			return frames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
		}
	}

	int getFrameCount() {
		return frames.size();
	}

	Bitmap getFrame(int n) {
		return frames.get(n);
	}

	/** The delay of frame n in ms. */
	int getDelay(int n) {
		return delays.get(n);
	}

	private int readContents() {
		// The 13 bytes are the 6-byte signature and version plus the 7-byte logical screen
		// descriptor; only the first three bytes are checked, so any version is accepted.
		if (data.length < 13 || !new String(data, 0, 3).equals("GIF")) {
			return STATUS_FORMAT_ERROR;
		}
		// Skips the three version bytes that follow the signature.
		pos = 6;
		width = readShort();
		height = readShort();
		int packed = readByte();
		pos += 2; // background colour index, pixel aspect ratio
		// Bit 7 flags a global colour table, and the low three bits n give 2 << n entries; for
		// example, n = 7 gives 256.
		if ((packed & 0x80) != 0) {
			globalTable = readColorTable(2 << (packed & 7));
		}
		// This one canvas holds the composed picture across all frames.
		canvas = new int[width * height];
		while (true) {
			int code = readByte();
			// 0x2C starts an image descriptor and 0x21 starts an extension; label 0xF9 marks
			// graphic control, and any other extension is skipped block by block.
			if (code == 0x2C) {
				if (!readImage()) {
					return STATUS_FORMAT_ERROR;
				}
			} else if (code == 0x21) {
				if (readByte() == 0xF9) {
					readGraphicControl();
				} else {
					skipBlocks();
				}
			} else {
				// 0x3B is the trailer; anything else ends the data as well
				return frames.isEmpty() ? STATUS_FORMAT_ERROR : STATUS_OK;
			}
		}
	}

	private void readGraphicControl() {
		pos++; // block size, always 4
		int packed = readByte();
		// Bits 2 to 4 hold the disposal method.
		dispose = (packed >> 2) & 7;
		// The delay is stored in hundredths of a second, so 5 becomes 50 ms.
		delay = readShort() * 10;
		int index = readByte();
		// Bit 0 says whether the index byte names a transparent colour; -1 matches no pixel, since
		// indexes run from 0 to 255.
		transIndex = (packed & 1) != 0 ? index : -1;
		// Consumes the terminator that ends the extension.
		skipBlocks();
	}

	private boolean readImage() {
		int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
		int packed = readByte();
		// A local table replaces the global one for this image only; with neither table the image
		// cannot be coloured, and the whole read fails.
		int[] table = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalTable;
		if (table == null) {
			return false;
		}
		// Decoding comes first, which moves pos past the image data whatever happens to the canvas
		// afterwards.
		byte[] pixels = decodeLzw(iw * ih);

		// undo the previous image as its disposal asks
		if (lastDispose == 2) {
			fill(lastX, lastY, lastW, lastH);
		} else if (lastDispose == 3 && lastCanvas != null) {
			System.arraycopy(lastCanvas, 0, canvas, 0, canvas.length);
		}
		// The snapshot is taken after the previous disposal but before this image is drawn, so a
		// disposal of 3 restores exactly this state when the next image is read.
		lastCanvas = dispose == 3 ? canvas.clone() : null;

		boolean interlaced = (packed & 0x40) != 0;
		// With 10 rows, an interlaced image fills rows 0 and 8 in pass 0, row 4 in pass 1, rows 2
		// and 6 in pass 2 and the odd rows in pass 3; the while loop skips any pass whose start
		// row is already past the image.
		int pass = 0, step = interlaced ? 8 : 1, line = 0;
		for (int row = 0; row < ih; row++) {
			int y = iy + line;
			line += step;
			while (interlaced && line >= ih && pass < 3) {
				pass++;
				line = 8 >> pass; // passes start at rows 4, 2 and 1
				step = pass == 3 ? 2 : line * 2;
			}
			// Rows and columns outside the logical screen are clipped.
			if (y >= height) {
				continue;
			}
			for (int col = 0; col < iw && ix + col < width; col++) {
				int index = pixels[row * iw + col] & 0xff;
				// Transparent pixels and indexes beyond the table leave the canvas unchanged, so
				// earlier frames show through.
				if (index != transIndex && index < table.length) {
					canvas[y * width + ix + col] = table[index];
				}
			}
		}
		// createBitmap copies the pixels, so later drawing on canvas does not change the frames
		// already stored.
		frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
		// a delay of 0 is shown for 100 ms, as browsers do
		delays.add(delay > 0 ? delay : 100);

		// This image's disposal and area take effect when the next image is read. The extension
		// fields are reset so that an image without its own control block gets disposal 0, the
		// default delay and no transparency.
		lastDispose = dispose;
		lastX = ix;
		lastY = iy;
		lastW = iw;
		lastH = ih;
		dispose = 0;
		delay = 0;
		transIndex = -1;
		return true;
	}

	/** Clears an area of the canvas to transparent. */
	private void fill(int x, int y, int w, int h) {
		// The cleared area is clipped to the canvas.
		for (int row = y; row < y + h && row < height; row++) {
			for (int col = x; col < x + w && col < width; col++) {
				canvas[row * width + col] = 0;
			}
		}
	}

	/** Decodes the LZW data sub-blocks into npix colour indexes. */
	private byte[] decodeLzw(int npix) {
		byte[] pixels = new byte[npix];
		// The first byte is the minimum code size; the sub-blocks that follow are joined into one
		// array before any bits are read.
		int minSize = readByte();
		ByteArrayOutputStream blocks = new ByteArrayOutputStream();
		for (int size = readByte(); size > 0; size = readByte()) {
			blocks.write(data, pos, size);
			pos += size;
		}
		byte[] in = blocks.toByteArray();

		// For example, with minSize 2, clear is 4, end is 5, the first free code is 6 and codes
		// start 3 bits wide.
		int clear = 1 << minSize, end = clear + 1;
		int[] prefix = new int[MAX_CODES];
		byte[] suffix = new byte[MAX_CODES];
		byte[] first = new byte[MAX_CODES];
		int[] length = new int[MAX_CODES];
		// Each root code stands for a one-index string of its own value, and its prefix of -1 ends
		// every chain.
		for (int code = 0; code < clear; code++) {
			prefix[code] = -1;
			suffix[code] = first[code] = (byte) code;
			length[code] = 1;
		}
		int codeSize = minSize + 1, next = end + 1, prev = -1;
		int bitPos = 0, out = 0;
		// Decoding stops once npix indexes are written or too few bits remain for a whole code;
		// pixels left unwritten stay at index 0.
		while (out < npix && bitPos + codeSize <= in.length * 8) {
			int code = 0;
			for (int i = 0; i < codeSize; i++, bitPos++) {
				// Codes are packed least significant bit first.
				code |= ((in[bitPos >> 3] >> (bitPos & 7)) & 1) << i;
			}
			if (code == clear) {
				codeSize = minSize + 1;
				next = end + 1;
				prev = -1;
				continue;
			}
			// A code beyond the next free one, or the next free one with no previous code, cannot
			// be decoded, so decoding ends there.
			if (code == end || code > next || (code == next && prev == -1)) {
				break;
			}
			if (prev != -1 && next < MAX_CODES) {
				// the new string is prev's string plus the first index of this code's string
				prefix[next] = prev;
				first[next] = first[prev];
				// When code equals next, the code is not in the table yet: its string is prev's
				// string plus prev's first index, and this entry builds it before it is written
				// out.
				suffix[next] = code == next ? first[prev] : first[code];
				length[next] = length[prev] + 1;
				next++;
				// The code width grows once the next code no longer fits, up to 12 bits; for
				// example, with 3-bit codes, next reaching 8 switches reading to 4 bits.
				if (next == 1 << codeSize && codeSize < 12) {
					codeSize++;
				}
			}
			// write the string of code back to front
			int last = out + length[code] - 1;
			for (int c = code, i = last; c != -1; c = prefix[c], i--) {
				// Indexes that would fall past npix are dropped.
				if (i < npix) {
					pixels[i] = suffix[c];
				}
			}
			out = last + 1;
			prev = code;
		}
		return pixels;
	}

	private int[] readColorTable(int entries) {
		int[] table = new int[entries];
		for (int i = 0; i < entries; i++) {
			// Each entry is three bytes, red, green and blue, and is made fully opaque.
			table[i] = 0xFF000000 | readByte() << 16 | readByte() << 8 | readByte();
		}
		return table;
	}

	/** Skips data sub-blocks up to their terminator. */
	private void skipBlocks() {
		for (int size = readByte(); size > 0; size = readByte()) {
			pos += size;
		}
	}

	private int readByte() {
		// The mask turns the signed byte into a value from 0 to 255.
		return data[pos++] & 0xff;
	}

	private int readShort() {
		// Little-endian: the low byte comes first.
		return readByte() | readByte() << 8;
	}
}
