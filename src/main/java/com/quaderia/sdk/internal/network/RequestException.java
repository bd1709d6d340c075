package com.quaderia.sdk.internal.network;

/**
 * A request failure. The reason is -1 for bad input, -2 for a network error and 3 for a server or
 * response error; -3 (a failed dependency) is only ever posted, never thrown.
 */
public class RequestException extends Exception {
    public final int reason;

    public RequestException(int reason) {
        super("Request failed, reason " + reason);
        this.reason = reason;
    }
}
