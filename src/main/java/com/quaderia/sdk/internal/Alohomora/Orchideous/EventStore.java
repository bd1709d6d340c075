package com.quaderia.sdk.internal.Alohomora.Orchideous;

import com.quaderia.sdk.dependencies.Tergeo.Orchideous.Reducio;

/**
 * The event queue.
 */
public final class EventStore extends com.quaderia.sdk.internal.Alohomora.SynchronizedQueue {
	
	public EventStore( Reducio delegate ) {
		
		super( delegate );
	}
}
