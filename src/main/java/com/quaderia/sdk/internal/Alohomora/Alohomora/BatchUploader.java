package com.quaderia.sdk.internal.Alohomora.Alohomora;

/**
 * Requests package from persistent queue and feed network queue
 */
public final class BatchUploader implements Runnable {

	/**
	 * Queue to request package from
	 */
	private com.quaderia.sdk.internal.Alohomora.SynchronizedQueue batchQueue;
	
	/**
	 * Creates a batch uploader
	 */
	public BatchUploader( com.quaderia.sdk.internal.Alohomora.SynchronizedQueue batchQueue ) {
		
		this.batchQueue = batchQueue;
	}
	
	@Override
	public final void run() {
		
		try {
			
			// A null result means there is nothing to upload, and the run ends without doing
			// anything.
			Orchideous batch = (Orchideous) this.batchQueue.peek();
			
			if ( batch != null && !com.quaderia.sdk.internal.network.requests.UploadEventsRequest.uploading ) {
				
				com.quaderia.sdk.internal.network.requests.UploadEventsRequest uploadRequest = new com.quaderia.sdk.internal.network.requests.UploadEventsRequest( batch.Alohomora );
				com.quaderia.sdk.internal.network.RequestQueue.getInstance().add( uploadRequest );
				
				timber.log.Timber.d( "Batch enqueued to network queue" );
				timber.log.Timber.d( "Uploading new batch..." );
			}
		} catch ( Exception e ) {
			
			// Any exception in this run counts as a corrupt queue, including the cast to
			// Orchideous. The queue is drained so that later runs do not fail on the same data.
			timber.log.Timber.d(e, "Corrupted queue file, deleting it...");
			
			com.quaderia.sdk.internal.Alohomora.SynchronizedQueue _queue = this.batchQueue;
		
			/* Drain the corrupted queue */
			while ( _queue.size() > 0 )
				_queue.remove();
		}
	}
}
