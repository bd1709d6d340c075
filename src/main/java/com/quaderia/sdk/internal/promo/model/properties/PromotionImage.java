package com.quaderia.sdk.internal.promo.model.properties;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image by url. Width and height are known only when the server sent both.
 */
public class PromotionImage implements Parcelable {

    public static final Parcelable.Creator<PromotionImage> CREATOR = new Parcelable.Creator<PromotionImage>() {
        public PromotionImage createFromParcel(Parcel source) {
            return new PromotionImage(source);
        }

        public PromotionImage[] newArray(int size) {
            return new PromotionImage[size];
        }
    };
    /**
     * The url.
     */
    public final String Alohomora;
    /**
     * Width in pixels.
     */
    public final int Tergeo;
    /**
     * Height in pixels.
     */
    public final int Flipendo;
    /**
     * Image format, e.g. "png"; may be null.
     */
    public final String Incendio;
    /**
     * Whether width and height are both known.
     */
    public final boolean Silencio;
    /**
     * Whether the image is to be cropped to its size.
     */
    public final boolean Reducio;

    public PromotionImage(JSONObject json) throws JSONException {
        Alohomora = json.getString("url");
        Silencio = json.has("width") && json.has("height");
        Tergeo = json.optInt("width");
        Flipendo = json.optInt("height");
        Incendio = json.optString("format", null);
        Reducio = json.optBoolean("crop");
    }

    private PromotionImage(Parcel source) {
        Alohomora = source.readString();
        Tergeo = source.readInt();
        Flipendo = source.readInt();
        Incendio = source.readString();
        Silencio = source.readByte() != 0;
        Reducio = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Alohomora);
        dest.writeInt(Tergeo);
        dest.writeInt(Flipendo);
        dest.writeString(Incendio);
        dest.writeByte(Silencio ? (byte) 1 : (byte) 0);
        dest.writeByte(Reducio ? (byte) 1 : (byte) 0);
    }
}
