package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.squareup.otto.Subscribe;
import com.squareup.tape.FileObjectQueue.Converter;
import com.quaderia.sdk.internal.events.Registry;
import com.quaderia.sdk.internal.events.RequestHolder;
import com.quaderia.sdk.internal.events.Reporter;
import com.quaderia.sdk.internal.Alohomora.AnalyticsQueue;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import timber.log.Timber;

import java.io.File;

/**
 * Handles deferred logic for the batch queue
 * and schedules uploads of queued batches
 */
public final class BatchQueue extends AnalyticsQueue {
	
	/**
	 * Creates a batch queue
	 * @param dir directory for the queue file
	 * @param converter
	 */
	public BatchQueue( File dir, Converter converter ) {
		
		super( dir, converter );
	}
	
	/**
	 * Uploads the batch
	 */
	public final void upload() {
		
		// Before onBatchQueueInitialized has run, store is null and no upload is scheduled.
		if ( store != null )
			TaskRunner.getInstance().executeScheduled( new BatchUploader( store ) );
	}
	
	/**
	 * Invoked when a batch was uploaded
	 * @param event
	 */
	@Subscribe
	public final void onBatchUploaded( Reporter event ) {
		
		Timber.d( "Batch of events uploaded" );
		
		// While size() reports entries left, each upload event schedules a BatchRemover
		// task and then the next upload. Uploads keep chaining until it reports zero.
		if ( store.size() > 0 ) {
			
			if ( store != null )
				TaskRunner.getInstance().executeScheduled( new BatchRemover( store ) );
			
			this.upload();
		}
	}
	
	/**
	 * Called when new batch added
	 * @param event
	 */
	@Subscribe
	public final void onBatchEnqueued( Registry event ) {
		
		// Each enqueued batch triggers its own upload run.
		this.upload();
	}
	
	/**
	 * Invoked when the batch queue is initialized
	 * @param event
	 */
	@Subscribe
	public final void onBatchQueueInitialized( RequestHolder event ) {
		
		// This replaces any earlier queue. upload and onBatchUploaded act on this one from here
		// on.
		store = event.queue;
	}
	
}
