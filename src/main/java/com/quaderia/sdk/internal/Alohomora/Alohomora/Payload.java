package com.quaderia.sdk.internal.Alohomora.Alohomora;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.quaderia.sdk.internal.Alohomora.Orchideous.Session;
import timber.log.Timber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains all information required for upload:
 * application info, parameters and sessions
 */
public final class Payload implements Serializable {

	/**
	 * Identifier, sent as "idid"
	 */
	public String id;
	
	/**
	 * Current application handle
	 */
	public String appHandle;
	
	/**
	 * Current build number
	 */
	public String buildNumber;
	
	/**
	 * Current timezone
	 */
	private String timezone;
	
	/**
	 * Current platform
	 */
	public String platform;
	
	/**
	 * Current set of parameters
	 */
	private Map parameters;
	
	/**
	 * Set of sessions to upload
	 */
	public List sessions;
	
	/**
	 * @return Json representation of payload
	 */
	public final JSONObject toJson() {
		// obj is reset to null in the catch, so callers get either a complete object or null,
		// never a partial one. A null field drops its key, since JSONObject.put with a null value
		// removes the key.
		JSONObject obj = null;
		try {
			
			obj = new JSONObject();
			obj.put( "idid", this.id );
			obj.put( "appHandle", this.appHandle );
			obj.put( "buildNumber", this.buildNumber );
			obj.put( "timezone", this.timezone );
			obj.put( "platform", this.platform );
			
			// Null parameters or sessions leave the key out. An empty map or list still writes an
			// empty object or array.
			if( this.parameters  != null ){
				
				JSONObject _params = new JSONObject();
				
				for( Map.Entry<String, Object> _e : ( (Set<Map.Entry<String, Object>>)parameters.entrySet() ) )
					_params.put( _e.getKey(), _e.getValue() );
				
				obj.put( "parameters", _params );
			}
			
			if( this.sessions != null ){
				
				JSONArray _array = new JSONArray();
				
				for( Session _e : ( (List<Session>) this.sessions ) )
					_array.put( _e.toJson() );
				
				obj.put( "sessions", _array );
			}
			
		} catch ( JSONException e ) {
			
			Timber.d(e, "Failed to convert event to JSON!");
			obj = null;
		}
		
		return obj;
	}
	
	@Override
	public final int hashCode() {
		// The hash is taken from the JSON text, so payloads with the same serialized content share
		// a hash. A payload that cannot be serialized hashes as the text "null".
		return String.valueOf( this.toJson() ).hashCode();
	}
	
	@Override
	public final boolean equals( Object object ){
		
		// Equality compares the JSON text itself.
		return object instanceof Payload && String.valueOf( ( (Payload)object ).toJson() ).equals( String.valueOf( this.toJson() ) );
	}
}
