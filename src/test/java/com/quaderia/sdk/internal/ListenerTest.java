/*
 * Tests how Pack keeps listeners and delivers a promotion-closed event: listeners that are all
 * equal are added and removed, a Tag is posted from a background thread, and the calls recorded
 * show which listeners were reached and on which thread.
 */
package com.quaderia.sdk.internal;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.internal.events.Tag;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerTest extends SdkTestBase {

	/**
	 * Thread-safe list, as the listeners write to it from whichever thread delivers the event.
	 */
	private final List<String> calls = new CopyOnWriteArrayList<String>();

	/** Listeners that all count as equal, so only identity tells them apart. */
	private final class Recorder implements XplodeListener {
		final String name;

		Recorder(String name) {
			this.name = name;
		}

		@Override
		public void onPromotionClosed(String breakpoint) {
			// Records the listener, the breakpoint and whether the call ran on the main looper.
			calls.add(name + ":" + breakpoint + ":" + (Looper.myLooper() == Looper.getMainLooper()));
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Recorder;
		}

		@Override
		public int hashCode() {
			return 1;
		}
	}

	@Test
	public void closeEventReachesEachRemainingListenerOnTheMainThread() throws Exception {
		Recorder twice = new Recorder("twice");
		Recorder kept = new Recorder("kept");
		Recorder other = new Recorder("other");
		// twice is added twice and removed once, yet it receives no call, while kept and other
		// each get exactly one.
		Pack.addListener(twice);
		Pack.addListener(kept);
		Pack.addListener(twice);
		Pack.addListener(other);
		Pack.removeListener(twice);
		try {
			// Posting from another thread checks that delivery is moved to the main thread.
			Thread closer = new Thread(() -> EventBus.getInstance().post(new Tag("main")));
			closer.start();
			closer.join();
			await(() -> calls.size() == 2);
			assertEquals("[kept:main:true, other:main:true]", calls.toString());
		} finally {
			// Pack.addListener is static, so the remaining listeners are removed for the tests
			// that follow.
			Pack.removeListener(kept);
			Pack.removeListener(other);
		}
	}
}
