package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.quaderia.sdk.internal.Alohomora.SynchronizedQueue;
import com.quaderia.sdk.internal.network.requests.UploadEventsRequest;
import com.quaderia.sdk.internal.network.RequestQueue;
import timber.log.Timber;

/**
 * Requests package from persistent queue and feed network queue
 */
public final class BatchUploader implements Runnable {

	/**
	 * Queue to request package from
	 */
	private SynchronizedQueue batchQueue;
	
	/**
	 * Creates a batch uploader
	 */
	public BatchUploader( SynchronizedQueue batchQueue ) {
		
		this.batchQueue = batchQueue;
	}
	
	@Override
	public final void run() {
		
		try {
			
			// A null result means there is nothing to upload, and the run ends without doing
			// anything.
			Orchideous batch = (Orchideous) this.batchQueue.peek();
			
			if ( batch != null && !UploadEventsRequest.uploading ) {
				
				UploadEventsRequest uploadRequest = new UploadEventsRequest( batch.Alohomora );
				RequestQueue.getInstance().add( uploadRequest );
				
				Timber.d( "Batch enqueued to network queue" );
				Timber.d( "Uploading new batch..." );
			}
		} catch ( Exception e ) {
			
			// Any exception in this run counts as a corrupt queue, including the cast to the batch
			// class Orchideous. The queue is drained so that later runs do not fail on the same data.
			Timber.d(e, "Corrupted queue file, deleting it...");
			
			SynchronizedQueue _queue = this.batchQueue;
		
			/* Drain the corrupted queue */
			while ( _queue.size() > 0 )
				_queue.remove();
		}
	}
}
