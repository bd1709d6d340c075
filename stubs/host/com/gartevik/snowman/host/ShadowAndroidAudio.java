// Stand-in for the sound device's readout: libGDX's AndroidAudio makes each Music as before; the file it plays is
// recorded, as the backend keeps only a MediaPlayer, so that GameDriver can name the music that plays.
package com.gartevik.snowman.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.files.FileHandle;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(AndroidAudio.class)
public class ShadowAndroidAudio {
	/** Each Music made so far, with the path of its file. */
	static final Map<Music, String> files = Collections.synchronizedMap(new WeakHashMap<>());
	@RealObject
	private AndroidAudio audio;

	@Implementation
	protected Music newMusic(FileHandle file) {
		Music music = reflector(AudioReflector.class, audio).newMusic(file);
		files.put(music, file.path());
		return music;
	}

	@ForType(AndroidAudio.class)
	interface AudioReflector {
		@Direct
		Music newMusic(FileHandle file);
	}
}
