// Stand-in for the SDK's repackaged Universal Image Loader LoadedFrom (universal-image-loader 1.9.3): the type only,
// since the stock listener is not told where a bitmap came from.
package com.quaderia.sdk.dependencies.Alohomora.Orchideous.Alohomora;

public final class Reducio {

    private Reducio() {
    }
}
