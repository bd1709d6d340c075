// Stand-in for libGDX's native library loader: no native library is loaded on any machine kind; the natives the
// game reaches have Java bodies in the other shadows here.
package com.gartevik.snowman.host;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GdxNativesLoader.class)
public class ShadowGdxNativesLoader {
	@Implementation
	protected static void load() {
	}
}
