/*
 * Holds one Request in a public field that callers may reassign.
 */
package com.quaderia.sdk.internal.events;

import com.quaderia.sdk.internal.network.Request;

public final class RouteHolder {
    public Request target;

    public RouteHolder(Request target) {
        this.target = target;
    }
}
