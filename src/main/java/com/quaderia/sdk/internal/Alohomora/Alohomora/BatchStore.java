package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.quaderia.sdk.dependencies.Tergeo.Orchideous.Reducio;

/**
 * The batch queue.
 */
public final class BatchStore extends com.quaderia.sdk.internal.Alohomora.SynchronizedQueue {
	
	public BatchStore( Reducio delegate ) {
		
		super( delegate );
	}
}
