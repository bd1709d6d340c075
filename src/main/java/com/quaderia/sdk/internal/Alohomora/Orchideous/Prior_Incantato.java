package com.quaderia.sdk.internal.Alohomora.Orchideous;

import com.quaderia.sdk.dependencies.Tergeo.Orchideous.Reducio;

/**
 * The event queue.
 */
public final class Prior_Incantato extends com.quaderia.sdk.internal.Alohomora.Tergeo {
	
	public Prior_Incantato( Reducio delegate ) {
		
		super( delegate );
	}
}
