// Stand-in for the SDK's own setLayerType shim (support-v4 r7's ViewCompat lacks setLayerType): sets the view's layer
// type where the platform has one.
package com.quaderia.sdk.dependencies;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;

public final class LayerTypeCompat {

    private LayerTypeCompat() {
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(layerType, paint);
        }
    }
}
