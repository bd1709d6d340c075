package com.quaderia.sdk.internal.Alohomora.Alohomora;

/**
 * Removes the batch that was just uploaded from the head of the queue; then the next upload may start.
 */
public final class BatchRemover implements Runnable {
	
	private com.quaderia.sdk.internal.Alohomora.SynchronizedQueue queue;
	
	public BatchRemover( com.quaderia.sdk.internal.Alohomora.SynchronizedQueue queue ) {
		
		this.queue = queue;
	}
	
	@Override
	public final void run() {
		
		if ( this.queue.size() > 0 )
			this.queue.remove();
		com.quaderia.sdk.internal.network.requests.UploadEventsRequest.uploading = false;
	}
}
