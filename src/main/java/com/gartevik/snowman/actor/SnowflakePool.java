/*
 * Pool that builds a new Snowflake whenever obtain finds no free one; Snowflake.initPool sets both
 * capacity and max to 80.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.utils.Pool;

class SnowflakePool extends Pool {

	SnowflakePool (final int initialCapacity, final int max) {
		super(initialCapacity, max);
	}

	@Override
	protected Object newObject () {
		return createFlake();
	}

	protected Snowflake createFlake() {
		return new Snowflake();
	}

}
