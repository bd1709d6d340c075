package com.quaderia.sdk.internal.Orchideous;

public final class Rating {

    public final String name;
    public final int count;
    public final String label;

    public Rating(String name, int count, String label) {
        this.name = name;
        // The count is stored as given; negative values are not rejected.
        this.count = count;
        this.label = label;
    }
}
