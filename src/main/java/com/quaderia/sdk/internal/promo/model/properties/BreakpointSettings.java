/*
 * Holds a breakpoint's expiry time, read from the "expiresAt" key of its settings JSON and carried
 * through a Parcel as a single long.
 */
package com.quaderia.sdk.internal.promo.model.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A breakpoint's cache settings.
 */
public class BreakpointSettings implements Parcelable {

    public static final Parcelable.Creator<BreakpointSettings> CREATOR = new Parcelable.Creator<BreakpointSettings>() {
        public BreakpointSettings createFromParcel(Parcel source) {
            return new BreakpointSettings(source);
        }

        public BreakpointSettings[] newArray(int size) {
            return new BreakpointSettings[size];
        }
    };
    /**
     * When the cached breakpoint expires, in epoch milliseconds.
     */
    public final long expiresAt;

    public BreakpointSettings(JSONObject json) throws JSONException {
        // A missing expiresAt throws JSONException, so every settings JSON must carry it.
        expiresAt = json.getLong("expiresAt");
    }

    private BreakpointSettings(Parcel source) {
        // The one long read here is the one writeToParcel writes.
        expiresAt = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(expiresAt);
    }
}
