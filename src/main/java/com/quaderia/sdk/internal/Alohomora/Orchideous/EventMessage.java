package com.quaderia.sdk.internal.Alohomora.Orchideous;


import java.io.Serializable;

/**
 * Represents Event wrapper for the event queue
 */
public final class EventMessage implements Serializable {
	
	private static final long serialVersionUID = 4911890655405795357L;
	
	/**
	 * Event to wrap
	 */
	public Event event;
	
	/**
	 * Creates event message
	 */
	public EventMessage(){	}
	
	/**
	 * Creates event message and wraps event inside
	 * @param event event to wrap
	 */
	public EventMessage( Event event) {
		
		// The event is held by reference, so changes made to it before queueing show in the
		// message.
		this.event = event;
	}

}
