package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.squareup.tape.ObjectQueue;

/**
 * The batch queue.
 */
public final class BatchStore extends com.quaderia.sdk.internal.Alohomora.SynchronizedQueue {
	
	public BatchStore( ObjectQueue delegate ) {
		
		super( delegate );
	}
}
