package com.quaderia.sdk.internal.Alohomora;

import com.squareup.tape.FileObjectQueue.Converter;
import com.quaderia.sdk.internal.EventBus;

import java.io.File;

/**
 * Base of the analytics queues. The queue itself arrives later, as an event, once a loader has
 * opened it; until then store is null.
 */
public abstract class AnalyticsQueue {
	
	protected SynchronizedQueue store;
	
	protected AnalyticsQueue( File dir, Converter converter ) {
		
		EventBus.getInstance().register( this );
	}
}
