package com.quaderia.sdk.internal.Alohomora.Orchideous;

import com.squareup.tape.ObjectQueue;
import com.quaderia.sdk.internal.Pack;
import timber.log.Timber;

/**
 * Handles addition of new event to the queue.
 * While a session is active, its id is attached
 * to every enqueued event
 */
public final class EventAdder implements Runnable {
	
	/**
	 * queue to add event
	 */
	private ObjectQueue queue;
	
	/**
	 * Event to add
	 */
	private Event event;
	
	/**
	 * Creates event adder
	 * @param queue queue to add
	 * @param event new event
	 */
	public EventAdder( ObjectQueue queue, Event event) {
		
		this.queue = queue;
		this.event = event;
	}

	@Override
	public final void run() {
		
		Timber.d( "Adding event to queue..." );
		
		/* On session start set the session flag*/
		if( this.event.name.equalsIgnoreCase( "__/session/start" ) ){
			
			// The flag is set before the session id is read below, so the start event itself
			// carries the session id.
			Pack.getInstance();
			Pack.getSessionProvider().sessionActive = true;
		}
		
		/* Attach the current session id to the event*/
		if ( Pack.isSessionActive() ){
			
			Pack.getInstance();
			// This writes into the caller's Event instance, which the message below wraps.
			this.event.sessionId = Pack.getSessionProvider().getSession().id;
		}
		
		/* Create message*/
		EventMessage message = new EventMessage( this.event );
		
		/* Add message to queue*/
		this.queue.add( message );
		
		/* On session end clear the session flag*/
		if( this.event.name.equalsIgnoreCase( "__/session/end" ) ){
			
			// The flag is cleared only after enqueueing, so the end event still gets the session
			// id.
			Pack.getInstance();
			Pack.getSessionProvider().sessionActive = false;
		}
	}
}
