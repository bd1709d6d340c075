// Stand-in for the SDK's repackaged support-v4 ViewCompat.setLayerType (support-v4 r7 lacks it): sets the view's layer
// type where the platform has one.
package com.quaderia.sdk.dependencies.v4.view;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;

public final class Erecto {

    private Erecto() {
    }

    /** setLayerType */
    public static void Alohomora(View view, int layerType, Paint paint) {
        if (Build.VERSION.SDK_INT >= 11) {
            view.setLayerType(layerType, paint);
        }
    }
}
