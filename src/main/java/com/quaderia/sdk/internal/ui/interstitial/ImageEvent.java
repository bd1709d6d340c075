/*
 * Carries a pager position and whether that page's image loaded, for posting on the event bus.
 */
package com.quaderia.sdk.internal.ui.interstitial;

public final class ImageEvent {
    private int position;
    private boolean loaded;

    public ImageEvent(int position, boolean loaded) {
        this.position = position;
        this.loaded = loaded;
    }
}
