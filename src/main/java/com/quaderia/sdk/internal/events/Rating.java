package com.quaderia.sdk.internal.events;

public final class Rating {

    public final String name;
    public final int reason;
    public final String label;

    public Rating(String name, int reason, String label) {
        this.name = name;
        // The reason is stored as given; negative values are not rejected.
        this.reason = reason;
        this.label = label;
    }
}
