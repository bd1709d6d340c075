/*
 * Base for work run by RequestQueue. execute calls the subclass's perform and stores its value. It
 * then posts a RouteHolder on success or a RouteEntry carrying the reason on RequestException, and
 * opens the condition variable so getResult callers wake. An id of -2 means no id is assigned yet:
 * RequestQueue.add replaces it, and execute refuses to run before that. Dependencies hold ids that
 * must be marked complete before the queue picks this request.
 */
package com.quaderia.sdk.internal.network;

import android.os.ConditionVariable;

import com.quaderia.sdk.internal.EventBus;
import com.quaderia.sdk.internal.events.RouteHolder;
import com.quaderia.sdk.internal.events.RouteEntry;

import java.util.HashSet;
import java.util.Set;

public abstract class Request {

    public Request(long id, Set dependencies) {
        this.finished = new ConditionVariable(false);
        this.id = id;
        this.dependencies = dependencies;
        this.creationTime = System.currentTimeMillis();
        // Rebuilt by setId, so toString always shows the current id.
        this.description = "Request { ID: " + id + ", type: " + getClass().getSimpleName() + " }";
    }

    public abstract int getPriority();

    protected ConditionVariable finished;
    protected Object result;

    protected long id;
    public long creationTime;

    public final Object execute() {
        if (this.id == -2) {
            throw new RuntimeException("You cannot execute tasks outside of the network queue.");
        }

        // Closing first makes getResult wait for this run. The finally block opens it even if
        // perform throws something other than RequestException.
        this.finished.close();
        this.result = null;
        try {
            this.result = this.perform();
            this.notifySuccess();
        } catch (RequestException e) {
            // Only RequestException produces a failure event. Any other exception propagates with no
            // success or failure event.
            this.fail(e.reason);
        } finally {
            this.finished.open();
        }
        return this.result;
    }

    public abstract Object perform() throws RequestException;

    public final void fail(int reason) {
        EventBus.getInstance().post(new RouteEntry(this, reason));
    }

    public final void notifySuccess() {
        EventBus.getInstance().post(new RouteHolder(this));
    }

    public final Object getResult() {
        // Starts closed, so callers block until the first execute finishes;
        // RequestQueue.requestFailed can also open it for a dependent that never ran, leaving
        // result null.
        this.finished.block();
        return this.result;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
        this.description = "Request { ID: " + id + ", type: " + this.getClass().getSimpleName() + " }";
    }

    protected Set dependencies;
    /**
     * One instance shared by all requests whose dependencies are null.
     */
    protected static final HashSet EMPTY_IDS  = new HashSet();

    public final Set getDependencies() {
        return this.dependencies == null ? EMPTY_IDS : this.dependencies;
    }

    private String description;

    @Override
    public String toString() {
        return this.description;
    }
}
