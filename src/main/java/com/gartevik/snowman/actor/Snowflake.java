/*
 * Pooled snow image that falls from the top, or from a random height, to near the bottom with a
 * sideways drift, then recycles itself. spawnBudget caps live flakes at 80: acquire spends one and
 * returns null once none is left, and the recycler gives it back. Building a flake reads
 * GameScreen.instance, and spawn does not add the flake to a stage, so the caller must.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.screen.GameScreen;
import com.gartevik.snowman.screen.GameStage;

public class Snowflake extends Image{
	
	static Pool<Snowflake> pool;
	public static int spawnBudget = 80;
	
	public Snowflake(){
		super(GameScreen.instance.game.atlasManager.snow);
		
	}
	
	public void spawn(boolean randomY) {
		
		
		if(randomY) {
			setY(MathUtils.random(150 * ScreenScaler.uiScale, GameStage.instance.getHeight()));		
		} else {
			setY(GameStage.instance.getHeight());
		}
		
		setX(MathUtils.random(0, GameStage.instance.getWidth()));
		
		// Flakes starting lower fall for a shorter time: heightFraction is 1 at the top and 0.5 at half
		// height.
		float heightFraction = getY() / GameStage.instance.getHeight();
		// At the top this is 2.8 to 5.5 seconds; at half height it is 1.4 to 2.75.
		float duration = MathUtils.random(2.8f * heightFraction, 5.5f * heightFraction);
		
		getColor().a = MathUtils.random();
		
		final float x = getX();
		
		final float driftX;
		if(MathUtils.random() > 0.5f) {
			driftX = MathUtils.random(50f,100f);
		} else {
			driftX = -MathUtils.random(50f,100f);
		}
		
		// The fall ends at a random y from 0 to 50, 50 to 100 units left or right of where it
		// started.
		final SequenceAction seq = Actions.sequence( Actions.moveTo( driftX + x, MathUtils.random(0,50), duration),
		Actions.run(new SnowflakeRecycler(this)));
			
		setScale(MathUtils.random(0.2f, 0.7f));
		
		this.addAction(seq);
		
	}
	
	public static Snowflake acquire() {
		
		Snowflake flake = null;
		if(spawnBudget > 0) {
			spawnBudget--;
			flake = pool.obtain();
		}
		
		return flake;
	}
	
	public static void initPool() {
		
		spawnBudget = 80;
		pool = new SnowflakePool(80, 80);
	}

}
