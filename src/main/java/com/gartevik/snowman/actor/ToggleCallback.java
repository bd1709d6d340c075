/*
 * Called by ToggleTouchListener after a touch flips a ToggleSprite, with the sprite already in its
 * new state.
 */
package com.gartevik.snowman.actor;

public interface ToggleCallback {
	public void onToggled(ToggleSprite sprite);
}
