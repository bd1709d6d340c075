/*
 * Runnable run as the last step of a label's rise, handing the label back to FloatingLabel.pool.
 */
package com.gartevik.snowman.actor;

class FloatingLabelRecycler implements Runnable {

	final FloatingLabel label;

	FloatingLabelRecycler(FloatingLabel label) {
		this.label = label;
	}

	@Override
	public void run() {
		
		FloatingLabel.pool.free(label);

	}

}
