/*
 * Routes Runnables to a cached thread pool for parallel work, a one-thread scheduled pool for
 * queued or delayed work, or a Handler on the main Looper. One instance is built eagerly at class
 * load. getInstance's double-checked locking on the volatile field only rebuilds it if that field
 * is set to null.
 */
package com.quaderia.sdk.internal.utils.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class TaskRunner {
    protected final ExecutorService cachedExecutor;
    protected final Handler mainHandler;
    protected final ScheduledExecutorService scheduledExecutor;

    private static final Object instanceLock = new Object();
    static volatile TaskRunner instance = new TaskRunner();

    protected TaskRunner() {
        this.cachedExecutor = Executors.newCachedThreadPool();
        this.scheduledExecutor = Executors.newScheduledThreadPool(1);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static TaskRunner getInstance() {
        TaskRunner taskRunner = instance;
        if (taskRunner == null) {
            synchronized (instanceLock) {
                taskRunner = instance;
                if (taskRunner == null) {
                    taskRunner = new TaskRunner();
                    instance = taskRunner;
                }
            }
        }
        return taskRunner;
    }

    public final void execute(Runnable runnable) {
        Timber.d("Executing new runnable " + runnable.toString());
        this.cachedExecutor.execute(runnable);
    }

    public final void runOnMainThread(Runnable runnable) {
        this.mainHandler.post(runnable);
    }

    public final void executeScheduled(Runnable runnable) {
        Timber.d("Executing new runnable on schedule thread " + runnable.toString());
        // submit holds any exception the runnable throws inside the discarded Future, so it is not
        // reported. This work shares the single thread with executeDelayed, running one task at a
        // time.
        this.scheduledExecutor.submit(runnable);
    }

    public final ScheduledFuture executeDelayed(Runnable runnable, long delay) {
        Timber.d("Executing new runnable with delay " + delay + " ms : " + runnable.toString());
        // The delay is in milliseconds. A task waits its delay and then any work already running
        // on the single thread. The returned future can cancel it.
        return this.scheduledExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }
}
