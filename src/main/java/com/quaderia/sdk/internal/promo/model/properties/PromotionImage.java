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
    public final String url;
    /**
     * Width in pixels.
     */
    public final int width;
    /**
     * Height in pixels.
     */
    public final int height;
    /**
     * Image format, e.g. "png"; may be null.
     */
    public final String format;
    /**
     * Whether width and height are both known.
     */
    public final boolean hasSize;
    /**
     * Whether the image is to be cropped to its size.
     */
    public final boolean crop;

    public PromotionImage(JSONObject json) throws JSONException {
        url = json.getString("url");
        hasSize = json.has("width") && json.has("height");
        width = json.optInt("width");
        height = json.optInt("height");
        format = json.optString("format", null);
        crop = json.optBoolean("crop");
    }

    private PromotionImage(Parcel source) {
        url = source.readString();
        width = source.readInt();
        height = source.readInt();
        format = source.readString();
        hasSize = source.readByte() != 0;
        crop = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(format);
        dest.writeByte(hasSize ? (byte) 1 : (byte) 0);
        dest.writeByte(crop ? (byte) 1 : (byte) 0);
    }
}
