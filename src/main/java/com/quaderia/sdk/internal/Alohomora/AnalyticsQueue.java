package com.quaderia.sdk.internal.Alohomora;

import com.quaderia.sdk.dependencies.Tergeo.Orchideous.Orchideous$Alohomora;
import com.quaderia.sdk.internal.EventBus;

import java.io.File;

/**
 * Base of the analytics queues. The queue itself arrives later, as an event, once a loader has
 * opened it; until then Tergeo is null.
 */
public abstract class AnalyticsQueue {
	
	protected com.quaderia.sdk.internal.Alohomora.SynchronizedQueue store;
	
	protected AnalyticsQueue( File dir, Orchideous$Alohomora converter ) {
		
		EventBus.getInstance().register( this );
	}
}
