// Stand-in for the SDK's repackaged Tape Task (com.squareup:tape:1.2.3), kept as a marker: the SDK's queue entries implement it.
package com.quaderia.sdk.dependencies.Tergeo.Orchideous;

public interface Incarcerous extends java.io.Serializable {
}
