package com.quaderia.sdk.internal.Alohomora;

import com.quaderia.sdk.dependencies.Tergeo.Orchideous.Reducio;

/**
 * Thread-safe wrapper around a queue: every call runs under this object's lock.
 */
public class SynchronizedQueue implements Reducio {
	
	private final Reducio delegate;
	
	public SynchronizedQueue( Reducio delegate ) {
		
		this.delegate = delegate;
	}
	
	@Override
	public synchronized int Alohomora() {
		
		return this.delegate.Alohomora();
	}
	
	@Override
	public synchronized void Alohomora( Object entry ) {
		
		this.delegate.Alohomora( entry );
	}
	
	@Override
	public synchronized Object Flipendo() {
		
		return this.delegate.Flipendo();
	}
	
	@Override
	public synchronized void Tergeo() {
		
		this.delegate.Tergeo();
	}
}
