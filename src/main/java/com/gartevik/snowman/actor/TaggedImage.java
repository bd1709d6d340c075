package com.gartevik.snowman.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Selectable image with bonus fields.
 */
public class TaggedImage extends Image {
	
	public boolean collided = false;
	public int tag;

	/**
	 * id is not kept. collided starts false and tag starts 0.
	 */
	public TaggedImage(final String id, final AtlasRegion region) {
		
		super(region);
	}


}
