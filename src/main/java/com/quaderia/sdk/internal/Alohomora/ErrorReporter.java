/*
 * Turns an SDK error into an analytics event with a parameter map. Both overloads go through
 * report, which drops the event while analytics is not set up and tracks it without an immediate
 * flush.
 */
package com.quaderia.sdk.internal.Alohomora;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports SDK errors as analytics events, once analytics is set up.
 */
public final class ErrorReporter {
	
	public static void reportError( String event, String detail, Throwable t ) {
		
		Map params = new HashMap();
		params.put( "details", detail );
		// String.valueOf gives "null" for a null throwable instead of throwing.
		params.put( "exception", String.valueOf( t ) );
		report( event, params );
	}
	
	public static void reportError( String event, String detail, String code, String response ) {
		
		Map params = new HashMap();
		params.put( "details", detail );
		params.put( "code", code );
		params.put( "response", response );
		report( event, params );
	}
	
	private static void report( String event, Map params ) {
		
		if ( Analytics.isInitialized() )
			Analytics.getInstance().trackEvent( event, params, false );
	}
}
