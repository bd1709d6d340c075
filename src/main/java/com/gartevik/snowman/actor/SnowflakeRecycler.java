/*
 * Runs when a flake's fall ends: detaches it from its parent, returns it to the pool and restores
 * one unit of spawnBudget.
 */
package com.gartevik.snowman.actor;

class SnowflakeRecycler implements Runnable {

	final Snowflake flake;
	
	SnowflakeRecycler(final Snowflake flake){
		this.flake = flake;
	}
	
	@Override
	public void run() {
		flake.remove();
		Snowflake.pool.free(flake);
		Snowflake.spawnBudget++;
		
	}

}
