package com.quaderia.sdk.internal.Alohomora.Alohomora;

import com.quaderia.sdk.dependencies.Tergeo.Orchideous.Incarcerous;

import java.io.Serializable;

/**
 * One batch in the batch queue: a payload waiting for upload.
 */
public final class Orchideous implements Incarcerous, Serializable {
	
	public Payload Alohomora;
	
	public Orchideous( Payload payload ) {
		
		this.Alohomora = payload;
	}
}
