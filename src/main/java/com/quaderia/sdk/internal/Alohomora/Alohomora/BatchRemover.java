package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.quaderia.sdk.internal.Alohomora.SynchronizedQueue;
import com.quaderia.sdk.internal.network.requests.UploadEventsRequest;

/**
 * Removes the batch that was just uploaded from the head of the queue; then the next upload may start.
 */
public final class BatchRemover implements Runnable {
	
	private SynchronizedQueue queue;
	
	public BatchRemover( SynchronizedQueue queue ) {
		
		this.queue = queue;
	}
	
	@Override
	public final void run() {
		
		if ( this.queue.size() > 0 )
			this.queue.remove();
		UploadEventsRequest.uploading = false;
	}
}
