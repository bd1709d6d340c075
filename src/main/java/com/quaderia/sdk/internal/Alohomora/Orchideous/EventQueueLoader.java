package com.quaderia.sdk.internal.Alohomora.Orchideous;

import com.squareup.tape.FileObjectQueue.Converter;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.InMemoryObjectQueue;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.ResponseHolder;
import timber.log.Timber;

import java.io.File;
import java.io.IOException;

/**
 * Creates the event queue, backed by the file "event_queue" when possible and otherwise by memory.
 * It posts the queue for EventQueue to store.
 */
public final class EventQueueLoader implements Runnable {
	
	/**
	 * Directory to create the queue file in
	 */
	private File directory;
	
	/**
	 * Converter of the queue entries
	 */
	private Converter converter;
	
	/**
	 * Creates event queue loader
	 * Accepts the directory where to create the queue file
	 * @param directory
	 */
	public EventQueueLoader( File directory, Converter converter) {
		
		this.directory = directory;
		this.converter = converter;
	}
	
	@Override
	public final void run() {
		
		EventStore queue = createQueue();
		// Until EventQueue handles this event, EventQueue.enqueue returns false and drops events.
		EventBus.getInstance().post( new ResponseHolder( queue ) );
	}
	
	private EventStore createQueue(){
		
		File queueFile = new File( this.directory, "event_queue" );
		
		FileObjectQueue fileQueue = null;
		boolean persistent = true;
		
		try {
			
			// If this throws IOException, events are held only in memory for this process.
			fileQueue = new FileObjectQueue( queueFile, this.converter );
		} catch ( IOException e ) {
			
			Timber.d( "Failed to create persistent queue. Using only in memory queue" );
			persistent = false;
		}
		
		EventStore queue = null;
		
		if ( persistent == false ) {
			
			/* In memory queue if we cant use file queue*/
			InMemoryObjectQueue memoryQueue = new InMemoryObjectQueue();
			queue = new EventStore( memoryQueue );
		} else {
			
			queue = new EventStore( fileQueue );
		}
		
		return queue;
	}
}
