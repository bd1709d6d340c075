package com.gartevik.snowman.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.gartevik.snowman.ScreenScaler;

public class MusicManager {


    private static MusicManager instance;
    private Music mainMusic,altMusic;
    private int mainTrack = 1;
    private int currentTrack;
	private int altTrack = 2;
    private float mainVolume = 1.0f,altVolume = 1.0f;
    private Boolean fading = false;
    private int requestedTrack;

	
	private MusicManager() {
	}
	
	public static synchronized MusicManager getInstance() {
		if (instance == null) { 
			instance = new MusicManager(); 
		}
		return instance;
	}	
	
	public void loadMainMusic() {
		mainMusic =  Gdx.audio.newMusic(Gdx.files.internal("audio/christmas.mp3"));
		mainMusic.setLooping(true);
	}
	
	public void stopAll(){
		// Each stop is wrapped separately so that a track that was never loaded doesn't keep the
		// other from stopping.
		try{altMusic.stop();}catch(Exception e){}
		try{mainMusic.stop();}catch(Exception e){}
        // 0 matches neither track id, so setPaused takes its branch afterwards.
        currentTrack = 0;
	}
	
	public void setPaused(Boolean pause) {
		// Acts only when the main track is not current and ScreenScaler.soundEnabled is set. Unpausing
		// cuts straight to the main track at full volume, ending any fade, while pausing starts a
		// fade toward it.
		if (currentTrack != mainTrack && ScreenScaler.soundEnabled) {
			if (!pause) {
				try{altMusic.stop();}catch(Exception e){}
				mainMusic.play();
	        	currentTrack = mainTrack;
	        	this.fading = false;
	        	this.altVolume = 0;
	        	this.mainVolume = 1f;
			} else {
				this.startTrack(mainTrack);
			}
		}		
	}
	
	/**
	 * Ignored while a fade is running. requestedTrack is recorded, but fade() picks its direction
	 * from currentTrack.
	 */
	private void startTrack(int track) {
		if (!this.fading) {
			this.fading = true;
			this.requestedTrack = track;
			if (track == altTrack) {
				altMusic.setVolume(this.altVolume);
				altMusic.play();
			}
			if (track == mainTrack) { 
				mainMusic.setVolume(this.mainVolume);
				mainMusic.play();
			}
		}		
	}

	/**
	 * Volumes move by 1/fadeTime per unit of delta. With fadeTime 4, a step of 0.5 shifts
	 * each volume by 0.125, so a full crossfade takes 4 units. The fade ends when the rising
	 * volume reaches 1.
	 */
	public void fade(float delta) {
		if (fading) {
			float fadeTime = 4;
			if(currentTrack == mainTrack) {
				this.mainVolume -= 1f/fadeTime*delta;
				this.altVolume += 1f/fadeTime*delta;					
				mainMusic.setVolume(this.mainVolume);
				altMusic.setVolume(this.altVolume);
				if (this.altVolume >= 1f) {
					this.fading = false;
					this.currentTrack = altTrack;
				}
			}
			else if(currentTrack == altTrack) {
				this.mainVolume += 1f/fadeTime*delta;
				this.altVolume -= 1f/fadeTime*delta;
				mainMusic.setVolume(this.mainVolume);
				altMusic.setVolume(this.altVolume);
				if (this.mainVolume >= 1f) {
					this.fading = false;
					this.currentTrack = mainTrack;
				}
			}
		}		
	}	
	public void dispose() {
		try{mainMusic.dispose();}catch(Exception e){}
		try{altMusic.dispose();}catch(Exception e){}
	}
}
