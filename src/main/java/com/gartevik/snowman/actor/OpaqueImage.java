package com.gartevik.snowman.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Image optimized for solid backgrounds.
 */
public class OpaqueImage extends Image {

	private boolean translucent = false;

	public OpaqueImage (final TextureRegion region) {
		
		super(region);
	}

	@Override
	public void draw (final Batch batch, final float parentAlpha) {
		
		// disable blending before draw unless marked translucent
		if(!translucent) {
			// Opaque regions need no blending. It is turned back on afterwards so later actors
			// still blend.
			batch.disableBlending();
		}
		super.draw(batch, parentAlpha);
		// reenable blending
		if(!translucent) {
			batch.enableBlending();
		}
	}
	
	/**
	 * There is no way to unmark.
	 */
	public void markTranslucent(){
		translucent = true;
	}
}
