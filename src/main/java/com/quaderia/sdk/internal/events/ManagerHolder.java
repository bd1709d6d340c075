package com.quaderia.sdk.internal.events;

public final class ManagerHolder {

    /**
     * Assigned only in the constructor and has no accessor in this class.
     */
    private com.quaderia.sdk.internal.Alohomora.Alohomora.BatchManager manager;

    public ManagerHolder(com.quaderia.sdk.internal.Alohomora.Alohomora.BatchManager manager) {
        this.manager = manager;
    }
}
