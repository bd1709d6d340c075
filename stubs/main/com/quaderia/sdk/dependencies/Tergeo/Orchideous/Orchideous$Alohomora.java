// Stand-in for the SDK's repackaged Tape FileObjectQueue.Converter (com.squareup:tape:1.2.3).
package com.quaderia.sdk.dependencies.Tergeo.Orchideous;

@SuppressWarnings("rawtypes")
public interface Orchideous$Alohomora extends com.squareup.tape.FileObjectQueue.Converter {
}
