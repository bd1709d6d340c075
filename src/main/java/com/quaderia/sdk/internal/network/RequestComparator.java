/*
 * Orders requests ascending by getPriority, so the queue head has the lowest priority value.
 */
package com.quaderia.sdk.internal.network;

import java.io.Serializable;
import java.util.Comparator;

final class RequestComparator implements Serializable, Comparator {
    RequestComparator() {
    }

    public final int compare(Object lhs, Object rhs) {
        Request a = (Request)lhs;
        Request b = (Request)rhs;
        return a.getPriority() - b.getPriority();
    }
}
