// Stand-in for the SDK's repackaged support-v4 ParcelableCompatCreatorCallbacks (com.google.android:support-v4:r7);
// Creators.of makes the Parcelable.Creator through ParcelableCompat.newCreator.
package com.quaderia.sdk.dependencies.v4.Orchideous;

import android.os.Parcel;
import android.os.Parcelable;

import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public interface Orchideous {

    /** createFromParcel */
    Object Alohomora(Parcel in, ClassLoader loader);

    /** newArray */
    Object[] Alohomora(int size);

    final class Creators {

        private Creators() {
        }

        @SuppressWarnings("rawtypes")
        public static Parcelable.Creator of(final Orchideous callbacks) {
            return ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<Object>() {
                @Override
                public Object createFromParcel(Parcel in, ClassLoader loader) {
                    return callbacks.Alohomora(in, loader);
                }

                @Override
                public Object[] newArray(int size) {
                    return callbacks.Alohomora(size);
                }
            });
        }
    }
}
