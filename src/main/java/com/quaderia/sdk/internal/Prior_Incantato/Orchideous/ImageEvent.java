package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

/**
 * Posted once per load attempt. loaded is true on success and false on failure.
 */
public final class ImageEvent {
    private int position;
    private boolean loaded;

    public ImageEvent(int position, boolean loaded) {
        this.position = position;
        this.loaded = loaded;
    }
}
