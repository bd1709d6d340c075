/*
 * Actor that draws one of two regions depending on pressed, which ToggleTouchListener flips on
 * each new touch inside the bounds and then reports through listener. The touch listener is
 * attached by the first draw, and only when the actor has no listeners yet. So the sprite ignores
 * touches until it has been drawn, and a listener added before that keeps it from ever being
 * attached.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Like an Image, however the current drawn state is toggled by touches.
 */
public class ToggleSprite extends Actor {

    public boolean pressed;

    public final TextureRegion pressedRegion;

    public ToggleCallback listener;

    public final TextureRegion normalRegion;

    /**
     * Set while a touch that toggled is down and cleared on its release.
     */
    protected boolean touchHeld;

    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Empty regions have no texture, so draw sizes the actor to 0 and paints nothing.
     */
    public ToggleSprite() {

	pressed = false;

	touchHeld = false;

	pressedRegion = new TextureRegion();
	normalRegion = new TextureRegion();
    }

   /**
    * By default the size of the actor is the size of the pressed region.
    * 
    * @param normal
    * @param press
    */
    public ToggleSprite(final TextureRegion normal, final TextureRegion press) {

	pressed = false;

	touchHeld = false;

	setWidth(press.getRegionWidth());
	setHeight(press.getRegionHeight());

	// Integer half of the width gap: regions 64 and 58 wide give 3.
	offsetX = Math.abs(normal.getRegionWidth() - press.getRegionWidth()) / 2;

	normalRegion = new TextureRegion(normal);
	pressedRegion = new TextureRegion(press);
    }

    public void draw(final Batch batch, final float parentAlpha) {

	TextureRegion tex;
	float drawX = 0;
	float drawY = 0;

	if (!pressed) {
	    // Width and height follow the current region on every draw, replacing the size set in the
	    // constructor.
	    setWidth(normalRegion.getRegionWidth());
	    setHeight(normalRegion.getRegionHeight());
	} else {

	    drawX = offsetX;
	    drawY = offsetY;
	    setWidth(pressedRegion.getRegionWidth());
	    setHeight(pressedRegion.getRegionHeight());
	}

	if (pressed)
	    tex = pressedRegion;
	else
	    tex = normalRegion;

	batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
	if (tex.getTexture() != null) {
	    if (getScaleX() == 1f && getScaleY() == 1f && getRotation() == 0f) {
		batch.draw(tex, getX() - drawX, getY() + drawY, getWidth(), this.getHeight());
	    } else {
		batch.draw(tex, getX() - drawX, getY() + drawY, getOriginX(), getOriginY(), getWidth(), this.getHeight(),
			getScaleX(), getScaleY(), getRotation());
	    }
	}
	
	// Added once, at the first draw.
	if (getListeners().size == 0)
	    this.addListener(new ToggleTouchListener(this));
    }

    public Actor hitTest(final float x, final float y) {
	Actor hit = null;
	// Bounds are strict in local coordinates, so a point on an edge counts as a miss.
	if (x > 0 && y > 0 && x < getWidth() && y < getHeight()) {
	    hit = this;
	}
	return hit;
    }

   
}
