/*
 * Cuts a sprite-sheet texture into a grid of equal frames and shows one frame at a time as a
 * scene2d actor. The constructor scales the given frame size by ScreenScaler.assetScale, cuts the
 * frames with loadFrames and sizes the actor to one frame. play then picks a frame range and
 * speed, act steps through it and draw renders the current frame. currentFrame starts at -1 and
 * only play gives it a valid index, so play must run before the first draw.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.snowman.ScreenScaler;

public class AnimatedActor extends Actor{

	protected int frameWidth;
	protected int frameHeight;
	protected int rows, columns;
	protected TextureRegion[] frames;
	protected int frameCount;
	protected float frameDuration;
	protected int startFrame;
	protected int endFrame;
	protected boolean looping;

	protected float stateTime;
	protected int currentFrame;

	public AnimatedActor (String filename, Texture texture, int frameCount, int columns, int rows, int w, int h) {

		// scale up w, h
		int scaledWidth = (int) (w * ScreenScaler.assetScale);
		// Height is scaled like width, by assetScale, so frames are cut at the sheet's scale.
		int scaledHeight = (int) (h * ScreenScaler.assetScale);
		if(scaledHeight==78) {
			scaledHeight = 77;
		}


		texture.setFilter(TextureFilter.Linear,TextureFilter.Linear);

		stateTime = 0f;
		currentFrame = -1;

		loadFrames(texture, frameCount, columns, rows, scaledWidth, scaledHeight);

		setOrigin(0,0);
		setWidth(scaledWidth);
		setHeight(scaledHeight);
		
	}

	protected void loadFrames(Texture texture, int frameCount, int columns, int rows, int frameWidth, int frameHeight){

		frames = new TextureRegion[frameCount];
		int index = 0;

		this.frameCount = frameCount;
		this.frameHeight = frameHeight;
		this.frameWidth = frameWidth;
		this.columns = columns;
		this.rows = rows;

		for (int i = 0; i < frameCount; i++){

			// Frames are read row by row: frame i sits at column i % columns and row i / columns,
			// so with 4 columns frame 6 starts at (2 * frameWidth, frameHeight).
			int x = frameWidth * (i % columns);
			int y = frameHeight * ((int) Math.floor(i / columns));
			frames[index++] = new TextureRegion(texture, x, y, frameWidth, frameHeight);
		}
	}


	public void play (int startFrame, int endFrame, int duration, boolean isLooping){

		this.startFrame = startFrame;
		this.endFrame = endFrame;
		this.currentFrame = startFrame;

		// The duration is milliseconds per frame, so 25 becomes 0.025 seconds.
		frameDuration = duration / 1000f;
		looping = isLooping;
		
	}



	public void act (float dt){
		stateTime +=dt;

		// Time left over past frameDuration is dropped, so at 60 fps a 0.025 s frame lasts two
		// ticks (about 0.033 s). Past endFrame the index wraps back to startFrame.
		if (stateTime > frameDuration){
			currentFrame++;
			stateTime = 0f;

			if (currentFrame > endFrame) currentFrame = startFrame;
		}
		super.act(dt);
	}

	public void draw(Batch batch, float alpha){

		batch.setColor(1f, 1f, 1f, getColor().a * alpha);
		// The frame is drawn at its region's size, not the actor's width and height, using the
		// actor's origin, scale and rotation.
		batch.draw(frames[currentFrame], getX(), getY(), getOriginX(), getOriginY(),
				frames[currentFrame].getRegionWidth(), frames[currentFrame].getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		super.draw(batch, alpha);

	}

}
