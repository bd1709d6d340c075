// Stand-in for the natives of libGDX's BufferUtils (libgdx.so): direct buffers and float copies in Java.
package com.gartevik.snowman.host;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BufferUtils.class)
public class ShadowBufferUtils {
	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes);
	}

	/** memcpy(dst, src + offset, numFloats * 4): dst from its start, whatever its position and limit. */
	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		floats(dst, 0).put(src, offset, numFloats);
	}

	/** memcpy(dst + dstOffset bytes, src + srcOffset floats, numBytes). */
	@Implementation
	protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		floats(dst, dstOffset).put(src, srcOffset, numBytes >> 2);
	}

	private static FloatBuffer floats(Buffer dst, int byteOffset) {
		if (dst instanceof ByteBuffer) {
			ByteBuffer b = ((ByteBuffer) dst).duplicate();
			b.clear().position(byteOffset);
			return b.slice().order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
		FloatBuffer f = ((FloatBuffer) dst).duplicate();
		f.clear().position(byteOffset >> 2);
		return f.slice();
	}
}
