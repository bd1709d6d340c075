package com.quaderia.sdk.internal.views.recommended_apps;

import android.os.Parcel;

/**
 * Parcel creator that rebuilds RecommendedAppsViewPager$SavedState from a parcel.
 */
final class SavedStateCreator
        implements com.quaderia.sdk.dependencies.v4.Orchideous.Orchideous {

    public final Object Alohomora(Parcel in, ClassLoader loader) {
        return new RecommendedAppsViewPager$SavedState(in, loader);
    }

    /**
     * Array factory for the same state type.
     */
    public final Object[] Alohomora(int size) {
        return new RecommendedAppsViewPager$SavedState[size];
    }
}
