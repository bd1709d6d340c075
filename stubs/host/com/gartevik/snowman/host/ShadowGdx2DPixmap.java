// Stand-in for the natives of libGDX's Gdx2DPixmap (gdx2d in libgdx.so): image size and format are read from the
// PNG header; pixels are never decoded, as the no-op GL20 never reads them.
package com.gartevik.snowman.host;

import static com.badlogic.gdx.graphics.g2d.Gdx2DPixmap.*;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {
	private static final AtomicLong pointers = new AtomicLong();
	private static String failure;

	/** nativeData gets {pointer, width, height, format}; null if the bytes are not a PNG. */
	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len) {
		ByteBuffer b = ByteBuffer.wrap(buffer, offset, len).slice();
		if (len < 33 || b.getLong(0) != 0x89504E470D0A1A0AL || b.getInt(12) != 0x49484452) {
			failure = "not a PNG image";
			return null;
		}
		int colourType = b.get(25);
		int format;
		switch (colourType) {
		case 0:
			format = GDX2D_FORMAT_ALPHA;
			break;
		case 4:
			format = GDX2D_FORMAT_LUMINANCE_ALPHA;
			break;
		case 6:
			format = GDX2D_FORMAT_RGBA8888;
			break;
		case 3:
			format = hasChunk(b, 0x74524E53) ? GDX2D_FORMAT_RGBA8888 : GDX2D_FORMAT_RGB888; // "tRNS"
			break;
		default:
			format = GDX2D_FORMAT_RGB888;
		}
		return newPixmap(nativeData, b.getInt(16), b.getInt(20), format);
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		nativeData[0] = pointers.incrementAndGet();
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
		return ByteBuffer.allocateDirect(width * height * bytesPerPixel(format));
	}

	@Implementation
	protected static String getFailureReason() {
		return failure;
	}

	private static int bytesPerPixel(int format) {
		switch (format) {
		case GDX2D_FORMAT_ALPHA:
			return 1;
		case GDX2D_FORMAT_RGB888:
			return 3;
		case GDX2D_FORMAT_RGBA8888:
			return 4;
		default:
			return 2;
		}
	}

	/** Whether a chunk of this type comes before the image data. */
	private static boolean hasChunk(ByteBuffer png, int type) {
		for (int at = 8; at + 8 <= png.limit(); at += 12 + png.getInt(at)) {
			int t = png.getInt(at + 4);
			if (t == type)
				return true;
			if (t == 0x49444154) // "IDAT"
				return false;
		}
		return false;
	}
}
