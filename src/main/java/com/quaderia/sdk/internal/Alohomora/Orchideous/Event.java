package com.quaderia.sdk.internal.Alohomora.Orchideous;

import com.quaderia.sdk.internal.utils.FormatUtils;
import timber.log.Timber;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single tracked event
 */
public final class Event implements Serializable {
	
	/**
	 * id of session
	 */
	public String sessionId;
	
	/**
	 * event time
	 */
	public long time;
	
	/**
	 * event name
	 */
	public String name;
	
	/**
	 * event parameters
	 */
	private Map parameters;
	
	/**
	 * Create an event with specified params
	 * @param time current time
	 * @param name name of the event
	 * @param params event parameters
	 */
	public Event(long time, String name, Map params) {
		
		this.time = time;
		this.name = name;
		this.parameters = params;
	}
	
	/**
	 * This leaves name null and time 0. EventAdder calls name.equalsIgnoreCase, so name must be
	 * set before enqueueing.
	 */
	public Event(){	}

	/**
	 * represent the object as a Json String
	 * @return
	 */
	public final JSONObject toJson(){
		
		JSONObject obj = null;
		try {
			obj = new JSONObject();
			// The time is passed through FormatUtils.isoDate rather than written as the raw long
			// used for Session start and end.
			obj.put( "time", FormatUtils.isoDate(this.time) );
			obj.put( "name", this.name );
			
			// Null parameters omit the key. Entries are cast unchecked, so keys must be Strings.
			if( this.parameters != null ){
				JSONObject _params = new JSONObject();
				/* Copy parameters*/
				for ( Map.Entry<String, Object> _e : ( ( Set<Map.Entry<String, Object>>) this.parameters.entrySet() ) ){
					
					_params.put( _e.getKey(), _e.getValue() );
				}
				
				obj.put( "parameters", _params );
			}
		
		} catch ( JSONException e ) {
			
			/* Log the failure and return null*/
			Timber.d(e, "Failed to convert event to JSON!");
			obj = null;
		}
		
		return obj;
	}
	
	@Override
	public final String toString(){
		
		return this.toJson().toString();
	}

}
