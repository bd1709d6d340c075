package com.quaderia.sdk.internal.Alohomora;

import android.content.Context;

import com.squareup.tape.FileObjectQueue.Converter;
import com.squareup.tape.SerializedConverter;
import com.quaderia.sdk.internal.Alohomora.Alohomora.BatchQueue;
import com.quaderia.sdk.internal.Alohomora.Alohomora.Payload;
import com.quaderia.sdk.internal.Alohomora.Alohomora.PersistentQueue;
import com.quaderia.sdk.internal.Alohomora.Orchideous.Event;
import com.quaderia.sdk.internal.Alohomora.Orchideous.EventMessage;
import com.quaderia.sdk.internal.Alohomora.Orchideous.EventQueue;
import com.quaderia.sdk.internal.Alohomora.Orchideous.EventQueueLoader;
import com.quaderia.sdk.internal.Alohomora.Orchideous.Session;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.PushSettingsHolder;
import com.quaderia.sdk.internal.events.Registry;
import com.quaderia.sdk.internal.utils.playservices.AdvertisingIdUtils;
import com.quaderia.sdk.internal.utils.AppConfig;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Analytics entry point. Events go to the event queue; a flush groups the queued events into
 * sessions and puts them as one batch on the batch queue, which uploads it. All queue work runs on
 * the single scheduler thread, in order.
 */
public final class Analytics {
	
	private static Analytics instance;
	
	private final Context context;
	private final EventQueue eventQueue;
	private final BatchQueue batchQueue;
	private final Runnable builder = new Runnable() {
		
		@Override
		public void run() {
			
			buildBatch();
		}
	};
	
	private Analytics( Context context, File dir, Converter converter ) {
		
		this.context = context;
		this.eventQueue = new EventQueue( dir, converter );
		this.batchQueue = new BatchQueue( dir, converter );
	}
	
	/**
	 * Sets analytics up once: opens both queues on the scheduler thread and listens for session
	 * starts.
	 */
	public static synchronized void init( Context context ) {
		
		if ( instance != null )
			return;
		
		File dir = new File( context.getFilesDir(), "quaderia/analytics" );
		dir.mkdirs();
		Conv converter = new Conv();
		instance = new Analytics( context, dir, converter );
		TaskRunner.getInstance().executeScheduled( new EventQueueLoader( dir, converter ) );
		TaskRunner.getInstance().executeScheduled( new PersistentQueue( dir, converter ) );
		EventBus.getInstance().register( instance );
	}
	
	/**
	 * @return true once analytics is set up
	 */
	public static synchronized boolean isInitialized() {
		
		return instance != null;
	}
	
	public static synchronized Analytics getInstance() {
		
		return instance;
	}
	
	/**
	 * Tracks an event now; with flushNow, the queued events are then put up for upload.
	 */
	public final void trackEvent( final String name, final Map params, final boolean flushNow ) {
		
		final long now = System.currentTimeMillis();
		TaskRunner.getInstance().executeScheduled( new Runnable() {
			
			@Override
			public void run() {
				
				eventQueue.enqueue( new Event( now, name, params ) );
				if ( flushNow )
					TaskRunner.getInstance().executeScheduled( builder );
			}
		} );
	}
	
	@Subscribe
	public void onSessionStarted( PushSettingsHolder event ) {
		
		trackEvent( "__/session/start", null, true );
	}
	
	/* Drains the event queue into sessions, one per session id, and enqueues them as one batch */
	private void buildBatch() {
		
		SynchronizedQueue events = eventQueue.store;
		SynchronizedQueue batches = batchQueue.store;
		if ( events == null || batches == null )
			return;
		
		Map<String, Session> sessions = new LinkedHashMap<String, Session>();
		while ( events.size() > 0 ) {
			
			EventMessage message = (EventMessage) events.peek();
			events.remove();
			Event event = message.event;
			Session session = sessions.get( event.sessionId );
			if ( session == null ) {
				
				session = new Session();
				session.sessionId = event.sessionId;
				session.start = event.time;
				session.end = event.time;
				session.events = new ArrayList();
				sessions.put( event.sessionId, session );
			}
			session.start = Math.min( session.start, event.time );
			session.end = Math.max( session.end, event.time );
			session.events.add( event );
		}
		if ( sessions.isEmpty() )
			return;
		
		Payload payload = new Payload();
		payload.id = AdvertisingIdUtils.getAdvertisingId( this.context );
		payload.appHandle = AppConfig.getInstance().handle();
		payload.buildNumber = String.valueOf( AppConfig.getInstance().versionCode );
		payload.platform = "android";
		payload.sessions = new ArrayList<Session>( sessions.values() );
		batches.add( new com.quaderia.sdk.internal.Alohomora.Alohomora.Orchideous( payload ) );
		EventBus.getInstance().post( new Registry() );
	}
	
	/* Stores queue entries as serialized Java objects */
	static class Conv extends SerializedConverter {
	}
}
