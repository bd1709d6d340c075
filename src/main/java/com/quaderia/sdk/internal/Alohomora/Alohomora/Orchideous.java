package com.quaderia.sdk.internal.Alohomora.Alohomora;


import java.io.Serializable;

/**
 * One batch in the batch queue: a payload waiting for upload.
 */
public final class Orchideous implements Serializable {
	
	private static final long serialVersionUID = -2588839021793964409L;
	
	public Payload Alohomora;
	
	public Orchideous( Payload payload ) {
		
		this.Alohomora = payload;
	}
}
