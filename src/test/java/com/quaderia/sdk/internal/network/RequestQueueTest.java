/*
 * Tests how RequestQueue orders its work: ready requests are taken by priority, lower value first,
 * a request waits until every id it depends on has succeeded, and a failed request fails its
 * queued dependents. The dispatcher thread is stopped and takeNext is called by reflection, so
 * each test sees exactly the order the dispatcher would use.
 */
package com.quaderia.sdk.internal.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.RouteEntry;
import com.quaderia.sdk.internal.events.RouteHolder;
import com.quaderia.sdk.internal.SdkTestBase;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

public class RequestQueueTest extends SdkTestBase {

	/**
	 * A request with a fixed priority and given dependency ids whose perform does nothing.
	 */
	private static final class Probe extends Request {
		private final int priority;

		Probe(int priority, Long... dependencies) {
			super(-2, new HashSet<Long>(Arrays.asList(dependencies)));
			this.priority = priority;
		}

		@Override
		public int getPriority() {
			return priority;
		}

		@Override
		public Object perform() {
			return null;
		}
	}

	private RequestQueue queue;
	private Method takeNext;

	/** A queue of its own whose dispatcher is stopped, so the test takes the requests in the dispatcher's order. */
	@Before
	public void stoppedQueue() throws Exception {
		queue = new RequestQueue();
		// Unregistered from the bus, so only the test's direct calls report success or failure.
		EventBus.getInstance().unregister(queue);
		// Stopping and joining the dispatcher keeps it from taking requests the test wants to
		// take.
		queue.running = false;
		queue.thread.interrupt();
		queue.thread.join(5000);
		takeNext = RequestQueue.class.getDeclaredMethod("takeNext");
		takeNext.setAccessible(true);
	}

	private Request next() throws Exception {
		return (Request) takeNext.invoke(queue);
	}

	@Test
	public void readyRequestsGoByPriorityAndDependentsWaitForTheirDependency() throws Exception {
		Probe root = new Probe(0);
		// Gives the root id -5, the id the three probes below depend on.
		root.setId(-5);
		Probe low = new Probe(2000, -5L);
		Probe high = new Probe(500, -5L);
		Probe middle = new Probe(1000, -5L);
		queue.add(low);
		queue.add(high);
		queue.add(middle);
		// Marking -5 done releases all three, which come out 500, then 1000, then 2000.
		queue.requestSucceeded(new RouteHolder(root));
		assertSame(high, next());
		assertSame(middle, next());
		assertSame(low, next());

		Probe dependent = new Probe(1, low.getId());
		Probe ready = new Probe(3000);
		queue.add(dependent);
		queue.add(ready);
		// low has been taken but not yet succeeded, so ready goes first despite priority 3000
		// against 1.
		assertSame(ready, next());
		queue.requestSucceeded(new RouteHolder(low));
		assertSame(dependent, next());
	}

	@Test
	public void failedRequestFailsItsQueuedDependentsWithMinusThree() throws Exception {
		Probe failed = new Probe(1);
		queue.add(failed);
		Probe dependent = new Probe(1, failed.getId());
		queue.add(dependent);
		// Depends on 99, which never completes, so it stays queued and must not be failed.
		Probe unrelated = new Probe(1, 99L);
		queue.add(unrelated);
		assertSame(failed, next());
		queue.requestFailed(new RouteEntry(failed, 3));
		RouteEntry failure = null;
		// Checks no entry targets unrelated and keeps the one for dependent.
		for (RouteEntry entry : posted(RouteEntry.class)) {
			assertNotSame(unrelated, entry.target);
			failure = entry.target == dependent ? entry : failure;
		}
		Field reason = RouteEntry.class.getDeclaredField("reason");
		reason.setAccessible(true);
		assertEquals(-3, reason.getInt(failure));
		// the dependent leaves the queue and its getResult returns
		assertFalse(queue.queue.contains(dependent));
		// The dependent's finished condition opens within one second.
		assertTrue(dependent.finished.block(1000));
	}
}
