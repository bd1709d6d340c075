package com.quaderia.sdk.internal.network;

import com.squareup.otto.Subscribe;
import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.RouteHolder;
import com.quaderia.sdk.internal.events.RouteEntry;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import timber.log.Timber;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Dispatcher that holds requests until every id they depend on is in completedIds. The queue
 * monitor guards the queue and the id sets.
 */
public final class RequestQueue implements Runnable {

    protected      boolean running        = false;
    protected final PriorityQueue      queue            = new PriorityQueue(10, new RequestComparator());
    protected final LinkedHashSet      completedIds     = new LinkedHashSet();
    protected final LinkedHashSet      failedIds        = new LinkedHashSet();
    protected final HashMap            pendingRequests  = new HashMap();
    protected       long               nextId           = 0;
    protected       Thread             thread;

    static RequestQueue INSTANCE = new RequestQueue();

    protected RequestQueue() {
        EventBus.getInstance().register(this);

        this.running = true;

        // Create a thread to handle running the requests
        this.thread = new Thread(this);
        // Daemon, so this thread does not keep the process alive.
        this.thread.setDaemon(true);
        this.thread.setName("Xplode Network");
        this.thread.start();
    }

    public static RequestQueue getInstance() {
        return RequestQueue.INSTANCE;
    }

    public final void add(Request request) {
        if (this.thread == null) {
            throw new IllegalStateException("This network request queue has been shut down!");
        }

        synchronized (this.queue) {
            // Ids come from nextId under the queue lock, so assigned ids are unique and start at
            // 0. A request whose id is already set keeps it.
            if (request.getId() == -2) {
                request.setId(this.nextId++);
            }

            this.queue.add(request);
            Timber.d("Queued new request " + request.toString());
            // Wakes takeNext, which waits on this same monitor.
            this.queue.notifyAll();
        }
    }

    @Override
    public final void run() {
        Timber.d("Xplode network thread ready...");
        while (running) {
            try {
                Request next = this.takeNext();

                if (next != null) {
                    synchronized (this.queue) {
                        pendingRequests.put(next.getId(), next);
                    }
                    final long now = System.currentTimeMillis();
                    // Handed off so this loop can go straight back to waiting for the next ready
                    // request.
                    TaskRunner.getInstance().execute(new RequestRunner(this, next, now));
                }
            }
            catch (InterruptedException e) {
                Timber.d(e, "Interrupted!");
            }
        }
    }

    // Waits for a queued request whose dependencies have all completed
    private Request takeNext() throws InterruptedException {
        Request ready = null;
        synchronized (this.queue) {
            // Scans every queued request. Of those whose dependencies are all complete, the one
            // with the lowest priority value is taken.
            while (ready == null) {

                for (Request next : (PriorityQueue<Request>) this.queue) {
                    boolean deps = true;
                    for (Long x : (Set<Long>) next.getDependencies()) {
                        // Any missing id makes deps false. The inner loop does not stop early.
                        deps = this.completedIds.contains(x) && deps;
                    }

                    if (deps && (ready == null || next.getPriority() < ready.getPriority())) {
                        ready = next;
                    }
                }

                if (ready == null) {
                    // Releases the lock until add, markRootCompleted, requestSucceeded or
                    // requestFailed calls notifyAll.
                    this.queue.wait();
                }
            }

            // Removed while still holding the lock, so no other scan can pick the same request.
            this.queue.remove(ready);

        }
        return ready;
    }


    // Marks the root dependency as completed so requests depending on it can run
    public final void markRootCompleted() {
        synchronized (this.queue) {
            // -1 is the root id that GcmRegisterRequest and LoadPromotionRequest depend on. They
            // stay queued until this runs.
            this.completedIds.add(-1L);
            this.queue.notifyAll();
        }
    }


    @Subscribe
    public final void requestSucceeded(RouteHolder event) {
        synchronized (this.queue) {
            // Add it to the successful task queue and remove from pending tasks
            Timber.d("Request " + event.target + " succeeded, adding to successful request list.");

            pendingRequests.remove(event.target.getId());
            // Requests depending on this id become eligible. notifyAll reruns the scan in
            // takeNext.
            this.completedIds.add(event.target.getId());
            this.queue.notifyAll();
        }
    }


    @Subscribe
    public final void requestFailed(RouteEntry event) {
        synchronized (this.queue) {
            // Failed ids never enter completedIds.
            this.failedIds.add(event.target.getId());

            Timber.d("Request " + event.target + " failed, adding to failed request queue...");

            pendingRequests.remove(event.target.getId());

            for (Object obj : this.queue.toArray()) {
                Request nextRequestInQueue = (Request) obj;

                // Inform queued requests that depend on the failed one
                // that there was a network error.
                if (nextRequestInQueue.getDependencies().contains(event.target.getId())) {
                    // Each queued dependent leaves the queue, gets a failure event with reason -3
                    // and releases its getResult callers with a null result.
                    this.queue.remove(nextRequestInQueue);
                    nextRequestInQueue.fail(-3);
                    nextRequestInQueue.finished.open();
                }
            }
            this.queue.notifyAll();
        }
    }

}
