/*
 * Pool that builds a new FloatingLabel whenever obtain finds no free one; free keeps at most max
 * labels.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.utils.Pool;

class FloatingLabelPool extends Pool {

	
	FloatingLabelPool (int initialCapacity, int max) {
		super(initialCapacity, max);
	}

	@Override
	protected Object newObject () {
		return createLabel();
	}

	protected FloatingLabel createLabel() {
		return new FloatingLabel(); 
	}

}
