/*
 * Gives the event queue its own type over the lock-guarded queue wrapper, with no added behaviour.
 */
package com.quaderia.sdk.internal.Alohomora.Orchideous;

import com.squareup.tape.ObjectQueue;
import com.quaderia.sdk.internal.Alohomora.SynchronizedQueue;

/**
 * The event queue.
 */
public final class EventStore extends SynchronizedQueue {
	
	public EventStore( ObjectQueue delegate ) {
		
		super( delegate );
	}
}
