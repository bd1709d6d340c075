/*
 * Reads a text and its colour from JSON, parsing the colour string into an ARGB int, and carries
 * both through a Parcel.
 */
package com.quaderia.sdk.internal.promo.model.properties;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text with its colour.
 */
public class PromotionString implements Parcelable {

    public static final Parcelable.Creator<PromotionString> CREATOR = new Parcelable.Creator<PromotionString>() {
        public PromotionString createFromParcel(Parcel source) {
            return new PromotionString(source);
        }

        public PromotionString[] newArray(int size) {
            return new PromotionString[size];
        }
    };
    /**
     * The text.
     */
    public final String text;
    /**
     * The text colour.
     */
    public final int color;

    public PromotionString(JSONObject json) throws JSONException {
        text = json.getString("text");
        // A colour such as "#00FF00" becomes 0xFF00FF00; an unknown one throws
        // IllegalArgumentException rather than JSONException.
        color = Color.parseColor(json.getString("color"));
    }

    /**
     * Text then colour, the order writeToParcel writes them.
     */
    private PromotionString(Parcel source) {
        text = source.readString();
        color = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(color);
    }
}
