// Stand-in for the GPU: the OpenGL ES 2.0 context (GL20 and GL10) that libGDX's Android GL thread gets from EGL.
package com.gartevik.snowman.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/** Draws nothing; hands out fresh object ids and reports shaders and programs as compiled and linked. */
public final class NoopGL {
	private NoopGL() {
	}

	public static GL20 create() {
		AtomicInteger ids = new AtomicInteger();
		return (GL20) Proxy.newProxyInstance(NoopGL.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				(proxy, m, args) -> {
					String n = m.getName();
					switch (n) {
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "NoopGL";
					case "glGetShaderiv":
					case "glGetProgramiv":
						// Unlike a real OpenGL ES context, which reports GL_FALSE when a shader
						// fails to compile or a program fails to link, this always reports
						// success.
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0,
								pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? GL20.GL_TRUE : 0);
						return null;
					// Gives a fixed 4096 for the maximum texture size and 0 for every other query,
					// not the device's values.
					case "glGetIntegerv":
						((IntBuffer) args[1]).put(0, (Integer) args[0] == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 0);
						return null;
					case "glCheckFramebufferStatus":
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					}
					if (n.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
						IntBuffer b = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++)
							b.put(b.position() + i, ids.incrementAndGet());
						return null;
					}
					if (n.startsWith("glGen") || n.startsWith("glCreate"))
						return ids.incrementAndGet();
					Class<?> r = m.getReturnType();
					if (r == int.class)
						return 0;
					if (r == boolean.class)
						return false;
					if (r == float.class)
						return 0f;
					if (r == String.class)
						return "";
					return null;
				});
	}
}
