package com.quaderia.sdk.internal.Alohomora.Alohomora;


import java.io.Serializable;

/**
 * One batch in the batch queue: a payload waiting for upload. The class and its payload field keep
 * these names because the stored queue files name them (Java serialization).
 */
public final class Orchideous implements Serializable {
	
	private static final long serialVersionUID = -2588839021793964409L;
	
	public Payload Alohomora;
	
	public Orchideous( Payload payload ) {
		
		this.Alohomora = payload;
	}
}
