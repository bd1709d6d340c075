// Stand-in for the SDK's repackaged Tape ObjectQueue (com.squareup:tape:1.2.3): the queue calls the SDK makes.
package com.quaderia.sdk.dependencies.Tergeo.Orchideous;

public interface Reducio {

    /** size */
    int Alohomora();

    /** add */
    void Alohomora(Object entry);

    /** peek */
    Object Flipendo();

    /** remove */
    void Tergeo();
}
