package com.quaderia.sdk.internal.promo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a RecommendedAppsPromotion from a parcel through its package-private constructor.
 */
final class RecommendedAppsPromotionCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendedAppsPromotion(parcel, (byte) 0);
    }

    public final Object[] newArray(int size) {
        return new RecommendedAppsPromotion[size];
    }
}
