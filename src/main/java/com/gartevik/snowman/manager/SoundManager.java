/*
 * Lazily creates one shared holder for four game sound effects. loadSounds fills the fields from
 * the audio folder, and releaseSounds disposes of them.
 */
package com.gartevik.snowman.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {

	private static SoundManager instance;
	public Sound powerupSound, hitSound, eatSound, waterSound;

	private SoundManager() {
	}

	/**
	 * Synchronized so that two threads calling at first use cannot create two instances.
	 */
	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public void loadSounds() {
		powerupSound = Gdx.audio.newSound(Gdx.files.internal("audio/powerup.mp3"));
		hitSound = Gdx.audio.newSound(Gdx.files.internal("audio/hit.mp3"));
		eatSound = Gdx.audio.newSound(Gdx.files.internal("audio/eat.mp3"));
		waterSound = Gdx.audio.newSound(Gdx.files.internal("audio/water.mp3"));
	}

	/**
	 * Must follow loadSounds, because the fields stay null until it runs.
	 */
	public void releaseSounds() {
		powerupSound.dispose();
		hitSound.dispose();
		eatSound.dispose();
		waterSound.dispose();
	}
}
