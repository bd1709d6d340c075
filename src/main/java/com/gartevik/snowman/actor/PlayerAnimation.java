/*
 * Player sprite cut from a sheet of 4 columns by 5 rows of 50-by-60 frames, turning about its
 * centre and looping all 20 frames at 25 ms each.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.graphics.Texture;

public class PlayerAnimation extends AnimatedActor{

	public int frame = -1;
	public boolean finished = false;
	
	public PlayerAnimation(final String filename, final Texture texture){
		
		super(filename, texture, 20, 4,5, 50, 60);
		
		setOrigin(getWidth()/2, getHeight()/2);
		restart();
	}
	
	public void restart() {
		frame = 0;
		
		play(0,19, 25,true);
	}
}
