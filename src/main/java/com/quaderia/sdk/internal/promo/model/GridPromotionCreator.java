package com.quaderia.sdk.internal.promo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a GridPromotion from a parcel through its package-private constructor.
 */
final class GridPromotionCreator implements Parcelable.Creator<GridPromotion>
{
    public final GridPromotion createFromParcel(Parcel source) {
        return new GridPromotion(source, (byte) 0);
    }

    public final GridPromotion[] newArray(int size) {
        return new GridPromotion[size];
    }
}
