package com.quaderia.sdk.internal.Alohomora.Orchideous;

import timber.log.Timber;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represent one single user session
 */
public final class Session implements Serializable {
	
	/**
	 * UniqueId of session
	 */
	public String sessionId;
	
	/**
	 * Session start time
	 */
	public long start;
	
	/**
	 * Session end time
	 */
	public long end;
	
	/**
	 * Current list of events
	 */
	public List events;
	
	/**
	 * Json representation of this session
	 */
	public final JSONObject toJson(){
		
		JSONObject obj = null;
		
		try{
			
			obj = new JSONObject();
			obj.put( "sessionId", this.sessionId );
			// start and end are written as raw longs.
			obj.put( "start", this.start );
			obj.put( "end", this.end );
			
			// Null events omit the key, while an empty list writes an empty array.
			if ( this.events != null ){
				
				JSONArray array = new JSONArray();
				
				for( Event e: ( (List<Event>) this.events ) )
					array.put( e.toJson() );
				
				obj.put( "events", array );
			}
			
		}catch( JSONException e){
			
			Timber.d(e, "Failed to convert event to JSON!");
			obj = null;
		}
		
		return obj;
	}
	
}
