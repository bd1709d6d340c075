/*
 * Runs the in-game screen by swapping menu music for main music, deriving the global scale factors
 * from the device size, publishing itself as the static instance and building a GameStage. Each
 * render clears the screen to black, then runs the stage's act and then draw, unless the screen is
 * paused.
 */
package com.gartevik.snowman.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.gartevik.snowman.GameListener;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.manager.MusicManager;

/**
 * 
 * Main Game screen
 *
 */
public class GameScreen extends BaseScreen {

	public static GameScreen instance;
	public boolean paused;


	public GameStage stage;

	public GameScreen(GameListener game) {
		super(game);
		
		paused = false;
		
		//STOP MENU MUSIC
		if(game.music!=null){
			try{game.music.stop();}catch(Exception e){}
			// The menu track is released and the field cleared, and main music is loaded only on
			// this path, when menu music existed.
			game.music.dispose();
			game.music=null;
			//INIT MAIN MUSIC 
			MusicManager.getInstance().loadMainMusic();			
		}


		// scaleX compares currentSize[1] with 480 and scaleY compares currentSize[0] with 320; for
		// example {480, 800} gives scaleX 800/480 ≈ 1.67 and scaleY 480/320 = 1.5.
		ScreenScaler.scaleX=ScreenScaler.currentSize[1]/480.0f;
		ScreenScaler.scaleY=ScreenScaler.currentSize[0]/320.0f;
		
	
		// Any height other than 320 gets the 1.5 asset and UI scale.
		if (ScreenScaler.currentSize[0]==320){
			ScreenScaler.assetScale=1.0f;
			ScreenScaler.uiScale=1.0f;
		}else{
			ScreenScaler.assetScale=1.5f;
			ScreenScaler.uiScale=1.5f;
		}		
	
		// instance must be set before initStage, because the GameStage constructor reads
		// GameScreen.instance for the atlas and ad manager.
		instance = this;
		initStage();		
		
	}

	private void initStage() {
		// Height 320 maps to a 480x320 virtual area and height 480 to 800x480.
		if (ScreenScaler.currentSize[0]==320){
			this.stage = new GameStage(480 , 320, true);			
		}else if(ScreenScaler.currentSize[0]==480){
			this.stage = new GameStage(800 , 480, true);	
		}
			
		game.trackScreen("/TheGame");
	}
	
	public void showMainMenu() {
	    if (game.adManager != null) {
		game.adManager.setVisible(false);
	    }
	    game.setScreen(new MenuScreen(game));
	}

	@Override
	public void pause() {
		paused = true;
	}

	@Override
	public void resume() {
		paused = false;
	}

	@Override
	public void dispose() {

		paused = true;
		instance = null;
		this.stage.dispose();
		
	}

	@Override
	public void render(float delta) {
	
		 // While paused, nothing is cleared, updated or drawn, so game time stops with the screen.
		 if(!paused){
			 GL20 gl = Gdx.gl;
            gl.glClearColor(0, 0, 0, 1);
            gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            try{
            stage.act(delta);
            stage.draw();
           }catch(Exception e){}
		}
		

	}
}
