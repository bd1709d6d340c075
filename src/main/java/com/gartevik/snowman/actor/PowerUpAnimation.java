/*
 * Power-up sprite cut from a sheet of 3 columns by 7 rows of 168-by-60 frames; playIdle loops all
 * 21 at 12 ms per frame.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.graphics.Texture;

public class  PowerUpAnimation extends AnimatedActor{
	
	public PowerUpAnimation(final String filename, final Texture texture){
		
		super(filename, texture, 21, 3, 7,168,60);
		
		
		
	}
	
	public void playIdle() {
		play(0,20,12,true);
	}

}
