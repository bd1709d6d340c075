/*
 * Draws a full-screen splash image. On the first render, after that draw, it creates the atlas
 * manager, loads the sound effects and, if sound is on, prepares looping menu music. Once two
 * seconds of summed frame time have passed, it hands the game to a new MenuScreen. A null
 * game.atlasManager marks that loading has not happened yet.
 */
package com.gartevik.snowman.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.gartevik.snowman.GameListener;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.manager.AtlasManager;
import com.gartevik.snowman.manager.SoundManager;

/**
 * Shows the splash, loads what the game needs after the first frame, then moves to the menu.
 */
public class SplashScreen extends BaseScreen {

	public Stage stage;
	private Texture splashTexture;
	private float time = 0;

	public SplashScreen(GameListener game) {
		super(game);
		stage = new Stage(new StretchViewport(ScreenScaler.currentSize[1], ScreenScaler.currentSize[0]));
		splashTexture = new Texture(Gdx.files.internal("splash.png"));
		Image splash = new Image(splashTexture);
		splash.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(splash);
	}

	/**
	 * Runs once, because render only calls it while atlasManager is null and this sets it first.
	 */
	private void load() {
		game.atlasManager = new AtlasManager();
		SoundManager.getInstance().loadSounds();
		if (ScreenScaler.soundEnabled) {
			game.music = Gdx.audio.newMusic(Gdx.files.internal("audio/menu.mp3"));
			game.music.setLooping(true);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();

		// The splash is drawn once before loading starts.
		if (game.atlasManager == null) {
			load();
		}
		time += delta;
		// For example, at 60 frames per second about 120 frames pass before the menu is created.
		if (time >= 2f) {
			game.setScreen(new MenuScreen(game));
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
		splashTexture.dispose();
	}
}
