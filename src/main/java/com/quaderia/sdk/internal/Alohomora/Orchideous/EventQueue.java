package com.quaderia.sdk.internal.Alohomora.Orchideous;

import com.squareup.otto.Subscribe;
import com.squareup.tape.FileObjectQueue.Converter;
import com.quaderia.sdk.internal.events.ResponseHolder;
import com.quaderia.sdk.internal.Alohomora.AnalyticsQueue;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;

import java.io.File;

/**
 * Persistent queue containing all events
 * 
 */
public final class EventQueue extends AnalyticsQueue {

	/**
	 * <p>Constructor of EventQueue.</p>
	 *
	 * @param dir the dir
	 * @param converter the converter of the queue entries
	 */
	public EventQueue( File dir, Converter converter ) {
		
		super( dir, converter );
	}
	
	/**
	 * Enqueues an event
	 * @param event event to add
	 * @return false if the queue is not available yet
	 */
	public final boolean enqueue( Event event ){
		
		boolean result = true;
		
		// Events arriving before onEventTaskQueueInitialized are dropped, not buffered. The false
		// result is the caller's only signal.
		if ( store == null){
			
			/* Ignore event if queue not available*/
			result = false;
		}else{
			
			/* Add the event through the dispatcher*/
			TaskRunner.getInstance().executeScheduled( new EventAdder( store, event ) );
		}
		
		// A true result means the add was scheduled, not that it has completed.
		return result;
	}
	
	/**
	 * Invoked when the event queue is initialized
	 * @param obj
	 */
	@Subscribe
	public final void onEventTaskQueueInitialized( ResponseHolder obj ){
		
		// From here on, enqueue hands events to this queue.
		store = obj.queue;
	}

	

}
