/*
 * Button that paints its own normal or pressed region instead of the style's drawables, moving the
 * pressed region by half the size difference between the two.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Button with custom visuals.
 */
public class PressButton extends Button {

	private TextureRegion normalRegion;

	private TextureRegion pressedRegion;

	/**
	 * Half the width difference between the normal and pressed regions, 0 with a single region; a
	 * 100-wide normal and a 90-wide pressed region give 5.
	 */
	private float offsetX;

	private float offsetY;

	public PressButton(final TextureRegion normalRegion) {
		super(new ButtonStyle(new TextureRegionDrawable(normalRegion), null, null));

		this.normalRegion = normalRegion;
		// With one region for both states, a press changes nothing on screen.
		this.pressedRegion = normalRegion;

	}

	public PressButton(final TextureRegion normalRegion, final TextureRegion pressedRegion) {
		super(new ButtonStyle(new TextureRegionDrawable(normalRegion), new TextureRegionDrawable(pressedRegion),
				null));

		this.pressedRegion = pressedRegion;
		this.normalRegion = normalRegion;

		offsetX = (normalRegion.getRegionWidth() - pressedRegion.getRegionWidth()) / 2f;
		offsetY = (normalRegion.getRegionHeight() - pressedRegion.getRegionHeight()) / 2f;

	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {

		TextureRegion tex;
		float drawX = 0;
		float drawY = 0;

		// When pressed, the region is drawn offsetX further left and offsetY higher, still
		// stretched to the actor's width and height.
		if (isPressed()) {
			tex = pressedRegion;
			drawX = offsetX;
			drawY = offsetY;
		} else {
			tex = normalRegion;
		}

		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// A region without a texture paints nothing. The short call is used when there is no scale
		// or rotation. Children of the button are not drawn, since super.draw is never called.
		if (tex.getTexture() != null) {
			if (getScaleX() == 1f && getScaleY() == 1f && getRotation() == 0f) {
				batch.draw(tex, getX() - drawX, getY() + drawY, getWidth(), getHeight());
			} else {
				batch.draw(tex, getX() - drawX, getY() + drawY, getOriginX(), getOriginY(), getWidth(), getHeight(),
						getScaleX(), getScaleY(), getRotation());
			}
		}
	}
}
