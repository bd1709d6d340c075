package com.quaderia.sdk.internal.Alohomora.Orchideous;

/**
 * Listener for events
 */
public interface EventListener {
	
	/**
	 * Called with an event
	 * @param event
	 */
	public void onEvent( Event event);
}
