package com.quaderia.sdk.internal.views.recommended_apps;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of a RecommendedAppsViewPager: the pager's own state and its current card.
 */
public class RecommendedAppsViewPager$SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator CREATOR = android.support.v4.os.ParcelableCompat.newCreator(new SavedStateCreator());
    int position;

    RecommendedAppsViewPager$SavedState(Parcelable superState) {
        super(superState);
    }

    RecommendedAppsViewPager$SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
    }
}
