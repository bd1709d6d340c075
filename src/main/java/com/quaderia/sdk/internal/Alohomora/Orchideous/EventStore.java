package com.quaderia.sdk.internal.Alohomora.Orchideous;

import com.squareup.tape.ObjectQueue;

/**
 * The event queue.
 */
public final class EventStore extends com.quaderia.sdk.internal.Alohomora.SynchronizedQueue {
	
	public EventStore( ObjectQueue delegate ) {
		
		super( delegate );
	}
}
