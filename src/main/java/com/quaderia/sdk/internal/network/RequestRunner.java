/*
 * RequestQueue hands this to TaskRunner to run one request's execute there; the logged time counts
 * from startTime, so it includes any wait before run starts.
 */
package com.quaderia.sdk.internal.network;

import timber.log.Timber;

final class RequestRunner implements Runnable {
  final RequestQueue queue;
  final Request request;
  final long startTime;

  RequestRunner(RequestQueue queue, Request request, long startTime) {
    this.queue = queue;
    this.request = request;
    this.startTime = startTime;
  }

  @Override public final void run() {
    Timber.d("---- Starting request " + request.toString());
    request.execute();
    Timber.d("---- Request done, took " + (System.currentTimeMillis() - startTime) + " ms.");
  }
}
