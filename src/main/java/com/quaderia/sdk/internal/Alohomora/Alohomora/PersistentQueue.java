package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.quaderia.sdk.dependencies.Tergeo.Orchideous.Orchideous$Alohomora;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.RequestHolder;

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
	 * Queue listener
	 */
	private Orchideous$Alohomora listener;
	
	/**
	 * Creates batch queue loader
	 * Accepts the directory where to create the queue file
	 * @param directory
	 */
	public PersistentQueue( File directory, Orchideous$Alohomora listener) {
		
		this.directory = directory;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		
		Flipendo queue = createQueue();
		// The queue is posted as an Alohomora$Orchideous event rather than returned.
		// BatchQueue.onBatchQueueInitialized stores it, and until then BatchQueue.upload does
		// nothing.
		EventBus.getInstance().post( new RequestHolder( queue ) );
	}
	
	private Flipendo createQueue(){
		
		// This name must differ from "event_queue" in EventQueueLoader so that the two queues
		// never share a file.
		File queueFile = new File( this.directory, "batch_queue" );
		
		com.quaderia.sdk.dependencies.Tergeo.Orchideous.Orchideous orchideous = null;
		boolean persistent = true;
		
		try {
			
			// If opening the file throws IOException, batches are held only in memory for this
			// process.
			orchideous = new com.quaderia.sdk.dependencies.Tergeo.Orchideous.Orchideous( queueFile, this.listener );
		} catch ( IOException e ) {
			
			Alohomora.Alohomora.Alohomora_2.Alohomora( "Failed to create persistent queue. Using only in memory queue" );
			persistent = false;
		}
		
		Flipendo queue = null;
		
		if ( persistent == false ) {
			
			/* In memory queue if we cant use file queue*/
			com.quaderia.sdk.dependencies.Tergeo.Orchideous.Tergeo memoryQueue = new com.quaderia.sdk.dependencies.Tergeo.Orchideous.Tergeo();
			// The listener is not passed to the in-memory queue.
			queue = new Flipendo( memoryQueue );
		} else {
			
			queue = new Flipendo( orchideous );
		}
		
		return queue;
	}
}
