/*
 * Supplies the callbacks a ParcelableCompat creator needs. createFromParcel passes the parcel and
 * class loader to the SavedState constructor, and newArray allocates a SavedState array of the
 * requested size.
 */
package com.quaderia.sdk.internal.views.recommended_apps;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Parcel creator that rebuilds RecommendedAppsViewPager.SavedState from a parcel.
 */
final class SavedStateCreator
        implements ParcelableCompatCreatorCallbacks {

    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new RecommendedAppsViewPager.SavedState(in, loader);
    }

    public final Object[] newArray(int size) {
        return new RecommendedAppsViewPager.SavedState[size];
    }
}
