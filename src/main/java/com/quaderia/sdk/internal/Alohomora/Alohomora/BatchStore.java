/*
 * Gives the batch queue its own type over the lock-guarded queue wrapper, with no added behaviour.
 */
package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.squareup.tape.ObjectQueue;
import com.quaderia.sdk.internal.Alohomora.SynchronizedQueue;

/**
 * The batch queue.
 */
public final class BatchStore extends SynchronizedQueue {
	
	public BatchStore( ObjectQueue delegate ) {
		
		super( delegate );
	}
}
