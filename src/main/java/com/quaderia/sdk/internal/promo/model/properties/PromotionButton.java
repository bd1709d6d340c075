/*
 * Reads a button's text and two colours from JSON, parsing the colour strings into ARGB ints once,
 * and carries them through a Parcel in a fixed order.
 */
package com.quaderia.sdk.internal.promo.model.properties;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A button's text and colours.
 */
public class PromotionButton implements Parcelable {

    public static final Parcelable.Creator<PromotionButton> CREATOR = new Parcelable.Creator<PromotionButton>() {
        public PromotionButton createFromParcel(Parcel source) {
            return new PromotionButton(source);
        }

        public PromotionButton[] newArray(int size) {
            return new PromotionButton[size];
        }
    };
    /**
     * The text.
     */
    public final String text;
    /**
     * The text colour.
     */
    public final int textColor;
    /**
     * The background colour.
     */
    public final int backgroundColor;

    public PromotionButton(JSONObject json) throws JSONException {
        text = json.getString("text");
        // An unrecognised colour string makes Color.parseColor throw an unchecked
        // IllegalArgumentException, which escapes this constructor alongside JSONException.
        textColor = Color.parseColor(json.getString("textColor"));
        backgroundColor = Color.parseColor(json.getString("backgroundColor"));
    }

    /**
     * Reads text, text colour and background colour in writeToParcel's order; the colours travel
     * as parsed ints, so nothing is parsed again.
     */
    private PromotionButton(Parcel source) {
        text = source.readString();
        textColor = source.readInt();
        backgroundColor = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(backgroundColor);
    }
}
