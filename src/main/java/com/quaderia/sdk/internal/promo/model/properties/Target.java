/*
 * Reads a target's id and type, plus an optional url and package name, from JSON and carries all
 * four strings through a Parcel in a fixed order.
 */
package com.quaderia.sdk.internal.promo.model.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a promoted item leads: an app (by package name, with a url as fallback) or a url.
 */
public class Target implements Parcelable {

    public static final Parcelable.Creator<Target> CREATOR = new Parcelable.Creator<Target>() {
        public Target createFromParcel(Parcel source) {
            return new Target(source);
        }

        public Target[] newArray(int size) {
            return new Target[size];
        }
    };
    /**
     * The target id, used as the tracking id.
     */
    public final String id;
    public final String type;
    public final String url;
    public final String packageName;

    public Target(JSONObject json) throws JSONException {
        id = json.getString("id");
        type = json.getString("type");
        // A missing url or packageName is stored as null, not an empty string.
        url = json.optString("url", null);
        packageName = json.optString("packageName", null);
    }

    /**
     * Parcel strings keep null, so an absent url or package name stays null after the round trip;
     * the order matches writeToParcel.
     */
    private Target(Parcel source) {
        id = source.readString();
        type = source.readString();
        url = source.readString();
        packageName = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(packageName);
    }
}
