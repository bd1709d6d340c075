/*
 * Rebuilds RecommendedAppsPromotion.RecommendedApp objects from a Parcel and allocates typed
 * arrays of them, so typed-list reads can restore recommendation entries.
 */
package com.quaderia.sdk.internal.promo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendedAppCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendedAppsPromotion.RecommendedApp(parcel, (byte)0);
    }

    public final Object[] newArray(int size) {
        return new RecommendedAppsPromotion.RecommendedApp[size];
    }
}
