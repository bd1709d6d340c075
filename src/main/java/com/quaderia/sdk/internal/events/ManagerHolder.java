/*
 * Keeps a BatchManager in a private field that the constructor sets.
 */
package com.quaderia.sdk.internal.events;

import com.quaderia.sdk.internal.Alohomora.Alohomora.BatchManager;

public final class ManagerHolder {

    private BatchManager manager;

    public ManagerHolder(BatchManager manager) {
        this.manager = manager;
    }
}
