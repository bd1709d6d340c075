// Stand-in for the EGL check in libGDX's AndroidGraphics: Robolectric has no EGL, the no-op GL20 is always there.
package com.gartevik.snowman.host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
