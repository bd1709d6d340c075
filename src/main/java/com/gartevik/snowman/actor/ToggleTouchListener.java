/*
 * Touch handler that flips its ToggleSprite's pressed state once per press, then calls the
 * sprite's callback if one is set.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ToggleTouchListener extends InputListener {
	
	final ToggleSprite owner;

	ToggleTouchListener(final ToggleSprite sprite){
		owner = sprite;
	}
	
	@Override
    public boolean touchDown(final InputEvent e,final  float x,final  float y, int pointer, int button) {

	boolean handled = false;

	if (owner.hitTest(x, y) != null) {
	    
	    // While touchHeld is set, further touches do nothing, so a second finger cannot toggle
	    // again before release. Returning true only here makes scene2d send this touch's touchUp,
	    // which clears touchHeld.
	    if (!owner.touchHeld) {
		owner.touchHeld = true;
		owner.pressed = !owner.pressed;

		handled = true;
		
		if(owner.listener != null) {
		    owner.listener.onToggled(owner);
		}
	    }
	}
	
	return handled;
    }

	@Override
    public void touchUp(final InputEvent e,final  float x,final  float y, int pointer, int button) {

	if (owner.touchHeld) {
	    owner.touchHeld = false;
	    
	}
    }

}
