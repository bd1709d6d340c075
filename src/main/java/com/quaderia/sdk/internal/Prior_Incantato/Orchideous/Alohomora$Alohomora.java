package com.quaderia.sdk.internal.Prior_Incantato.Orchideous;

import android.graphics.Bitmap;

/**
 * Receives the blurred result after every render. Each call passes the same Bitmap instance.
 */
public interface Alohomora$Alohomora {
    void Alohomora(Bitmap b);
}
