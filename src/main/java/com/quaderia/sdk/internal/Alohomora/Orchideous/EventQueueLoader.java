package com.quaderia.sdk.internal.Alohomora.Orchideous;

import com.quaderia.sdk.dependencies.Tergeo.Orchideous.Orchideous$Alohomora;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.ResponseHolder;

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
	 * Queue listener
	 */
	private Orchideous$Alohomora listener;
	
	/**
	 * Creates event queue loader
	 * Accepts the directory where to create the queue file
	 * @param directory
	 */
	public EventQueueLoader( File directory, Orchideous$Alohomora listener) {
		
		this.directory = directory;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		
		Prior_Incantato queue = createQueue();
		// Until EventQueue handles this event, EventQueue.enqueue returns false and drops events.
		EventBus.getInstance().post( new ResponseHolder( queue ) );
	}
	
	private Prior_Incantato createQueue(){
		
		File queueFile = new File( this.directory, "event_queue" );
		
		com.quaderia.sdk.dependencies.Tergeo.Orchideous.Orchideous orchideous = null;
		boolean persistent = true;
		
		try {
			
			// If this throws IOException, events are held only in memory for this process.
			orchideous = new com.quaderia.sdk.dependencies.Tergeo.Orchideous.Orchideous( queueFile, this.listener );
		} catch ( IOException e ) {
			
			Alohomora.Alohomora.Alohomora_2.Alohomora( "Failed to create persistent queue. Using only in memory queue" );
			persistent = false;
		}
		
		Prior_Incantato queue = null;
		
		if ( persistent == false ) {
			
			/* In memory queue if we cant use file queue*/
			com.quaderia.sdk.dependencies.Tergeo.Orchideous.Tergeo memoryQueue = new com.quaderia.sdk.dependencies.Tergeo.Orchideous.Tergeo();
			queue = new Prior_Incantato( memoryQueue );
		} else {
			
			queue = new Prior_Incantato( orchideous );
		}
		
		return queue;
	}
}
