/*
 * Builds the main menu stage: a full-screen background, a centred play button that switches the
 * game to a new GameScreen, and a sound toggle in the bottom-right corner. The toggle is tied to
 * the shared ScreenScaler.soundEnabled flag. The stage takes input as soon as it is built, and
 * menu music starts if the game already holds it. The toggle callback creates, plays or stops that
 * music, and dispose frees the stage and the background texture fetched here.
 */
package com.gartevik.snowman.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.gartevik.snowman.GameListener;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.actor.PressButton;
import com.gartevik.snowman.actor.ToggleCallback;
import com.gartevik.snowman.actor.ToggleSprite;

/**
 * Main menu: the play button and the sound toggle on the bg1 background.
 */
public class MenuScreen extends BaseScreen implements ToggleCallback {

	public Stage stage;
	private Texture bgTexture;

	public MenuScreen(final GameListener game) {
		super(game);
		// StretchViewport takes width then height, so currentSize[1] is used as the world width
		// and currentSize[0] as the height.
		stage = new Stage(new StretchViewport(ScreenScaler.currentSize[1], ScreenScaler.currentSize[0]));
		Gdx.input.setInputProcessor(stage);

		bgTexture = game.atlasManager.getBackgroundTexture("bg1.png");
		Image bg = new Image(bgTexture);
		bg.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(bg);

		PressButton playButton = new PressButton(game.atlasManager.playBtn);
		// Centres the button; for example, a stage 480 wide and a button 100 wide gives x = (480 -
		// 100) / 2 = 190.
		playButton.setPosition((stage.getWidth() - playButton.getWidth()) / 2, (stage.getHeight() - playButton.getHeight()) / 2);
		playButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(new GameScreen(game));
			}
		});
		stage.addActor(playButton);

		// Shows soundOn while sound is enabled; pressed means sound off.
		ToggleSprite soundToggle = new ToggleSprite(game.atlasManager.soundOnBtn, game.atlasManager.soundOffBtn);
		soundToggle.pressed = !ScreenScaler.soundEnabled;
		soundToggle.listener = this;
		// Right-aligned with a 10-unit margin scaled by scaleX, and raised 10 units scaled by
		// scaleY from the bottom edge, since scene2d y grows upward.
		soundToggle.setPosition(stage.getWidth() - soundToggle.getWidth() - 10 * ScreenScaler.scaleX, 10 * ScreenScaler.scaleY);
		stage.addActor(soundToggle);

		if (game.music != null) {
			game.music.play();
		}
	}

	@Override
	public void onToggled(ToggleSprite sprite) {
		// A pressed toggle means sound off, so the flag is its inverse. Music is created here when
		// sound is turned on and none exists yet, because the splash only creates it while sound
		// is enabled.
		ScreenScaler.soundEnabled = !sprite.pressed;
		if (ScreenScaler.soundEnabled) {
			if (game.music == null) {
				game.music = Gdx.audio.newMusic(Gdx.files.internal("audio/menu.mp3"));
				game.music.setLooping(true);
			}
			game.music.play();
		} else if (game.music != null) {
			game.music.stop();
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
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
		bgTexture.dispose();
	}
}
