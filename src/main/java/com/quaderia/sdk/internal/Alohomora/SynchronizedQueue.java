/*
 * Each call is atomic on its own, but a peek followed by a remove takes the lock twice. Another
 * thread can act between the two calls unless the callers keep to one thread.
 */
package com.quaderia.sdk.internal.Alohomora;

import com.squareup.tape.ObjectQueue;

/**
 * Thread-safe wrapper around a queue: every call runs under this object's lock.
 */
public class SynchronizedQueue implements ObjectQueue {
	
	private final ObjectQueue delegate;
	
	public SynchronizedQueue( ObjectQueue delegate ) {
		
		this.delegate = delegate;
	}
	
	@Override
	public synchronized int size() {
		
		return this.delegate.size();
	}
	
	@Override
	public synchronized void add( Object entry ) {
		
		this.delegate.add( entry );
	}
	
	/**
	 * Returns the head without taking it off; callers pair this with remove to consume an entry.
	 */
	@Override
	public synchronized Object peek() {
		
		return this.delegate.peek();
	}
	
	@Override
	public synchronized void remove() {
		
		this.delegate.remove();
	}
	
	@Override
	public synchronized void setListener( ObjectQueue.Listener listener ) {
		
		this.delegate.setListener( listener );
	}
}
