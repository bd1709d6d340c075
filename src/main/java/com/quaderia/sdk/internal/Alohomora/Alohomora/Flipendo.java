package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.quaderia.sdk.dependencies.Tergeo.Orchideous.Reducio;

/**
 * The batch queue.
 */
public final class Flipendo extends com.quaderia.sdk.internal.Alohomora.Tergeo {
	
	public Flipendo( Reducio delegate ) {
		
		super( delegate );
	}
}
