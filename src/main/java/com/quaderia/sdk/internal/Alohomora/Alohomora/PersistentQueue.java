package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.squareup.tape.FileObjectQueue.Converter;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.InMemoryObjectQueue;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.RequestHolder;
import timber.log.Timber;

import java.io.File;
import java.io.IOException;

/**
 * Initializes the persistent batch queue
 * and posts the created queue as an event
 */
public final class PersistentQueue implements Runnable {
	
	/**
	 * Directory to create the queue file in
	 */
	private File directory;
	
	/**
	 * Converter of the queue entries
	 */
	private Converter converter;
	
	/**
	 * Creates batch queue loader
	 * Accepts the directory where to create the queue file
	 * @param directory
	 */
	public PersistentQueue( File directory, Converter converter) {
		
		this.directory = directory;
		this.converter = converter;
	}
	
	@Override
	public final void run() {
		
		BatchStore queue = createQueue();
		// The queue is posted as a RequestHolder event rather than returned.
		// BatchQueue.onBatchQueueInitialized stores it, and until then BatchQueue.upload does
		// nothing.
		EventBus.getInstance().post( new RequestHolder( queue ) );
	}
	
	private BatchStore createQueue(){
		
		// This name must differ from "event_queue" in EventQueueLoader so that the two queues
		// never share a file.
		File queueFile = new File( this.directory, "batch_queue" );
		
		FileObjectQueue fileQueue = null;
		boolean persistent = true;
		
		try {
			
			// If opening the file throws IOException, batches are held only in memory for this
			// process.
			fileQueue = new FileObjectQueue( queueFile, this.converter );
		} catch ( IOException e ) {
			
			Timber.d( "Failed to create persistent queue. Using only in memory queue" );
			persistent = false;
		}
		
		BatchStore queue = null;
		
		if ( persistent == false ) {
			
			/* In memory queue if we cant use file queue*/
			InMemoryObjectQueue memoryQueue = new InMemoryObjectQueue();
			// The converter is not passed to the in-memory queue.
			queue = new BatchStore( memoryQueue );
		} else {
			
			queue = new BatchStore( fileQueue );
		}
		
		return queue;
	}
}
