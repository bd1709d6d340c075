/*
 * Parses a media promotion, an optional video plus an end card with colour, per-orientation scales
 * and images, from the "presentation" object of the server's JSON, and carries it through a
 * Parcel. The JSON constructor requires every key except video and portraitImage. The Parcel
 * constructor and writeToParcel must list fields in the same order, after the base class's part.
 */
package com.quaderia.sdk.internal.promo.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaderia.sdk.internal.PromotionType;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.promo.model.properties.Target;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video with an end card, for one target. Without a video only the end card shows.
 */
public class MediaPromotion extends Promotion {

    public static final Parcelable.Creator<MediaPromotion> CREATOR = new Parcelable.Creator<MediaPromotion>() {
        public MediaPromotion createFromParcel(Parcel source) {
            return new MediaPromotion(source);
        }

        public MediaPromotion[] newArray(int size) {
            return new MediaPromotion[size];
        }
    };
    /**
     * Countdown in milliseconds before the promotion may be closed.
     */
    public int countdown;
    /**
     * The video; its url is the video's address. Null when there is none.
     */
    public PromotionImage video;
    /**
     * Background colour.
     */
    public int backgroundColor;
    /**
     * Content scale in percent, landscape.
     */
    public float landscapeScale;
    /**
     * Content scale in percent, portrait.
     */
    public float portraitScale;
    /**
     * End-card image, landscape.
     */
    public PromotionImage landscapeImage;
    /**
     * End-card image, portrait; null when there is none.
     */
    public PromotionImage portraitImage;
    public Target target;

    public MediaPromotion(String responseText) throws JSONException {
        super(responseText);

        JSONObject presentation = new JSONObject(responseText).getJSONObject("presentation");
        countdown = presentation.getInt("countdown");
        if (presentation.has("video")) {
            video = new PromotionImage(presentation.getJSONObject("video"));
        }
        // Color.parseColor takes forms like "#FF0000", giving 0xFFFF0000; an unrecognised colour
        // throws an unchecked IllegalArgumentException, not JSONException.
        backgroundColor = Color.parseColor(presentation.getString("backgroundColor"));
        // The JSON number is narrowed to float, so a value of 90 is stored as 90.0.
        portraitScale = (float) presentation.getDouble("portraitScale");
        landscapeScale = (float) presentation.getDouble("landscapeScale");
        // Only the portrait end card may be absent; the landscape one below is required and throws
        // JSONException when missing.
        if (presentation.has("portraitImage")) {
            portraitImage = new PromotionImage(presentation.getJSONObject("portraitImage"));
        }
        landscapeImage = new PromotionImage(presentation.getJSONObject("landscapeImage"));
        target = new Target(presentation.getJSONObject("target"));
    }

    /**
     * Reads mirror writeToParcel: base part, countdown, video, colour, landscape scale, portrait
     * scale, landscape image, portrait image, target.
     */
    private MediaPromotion(Parcel parcel) {
        super(parcel);
        countdown = parcel.readInt();
        video = parcel.readParcelable(PromotionImage.class.getClassLoader());
        backgroundColor = parcel.readInt();
        // Landscape scale comes before portrait here, unlike the JSON order; it must stay matched
        // with writeToParcel.
        landscapeScale = parcel.readFloat();
        portraitScale = parcel.readFloat();
        landscapeImage = parcel.readParcelable(PromotionImage.class.getClassLoader());
        portraitImage = parcel.readParcelable(PromotionImage.class.getClassLoader());
        target = parcel.readParcelable(Target.class.getClassLoader());
    }

    @Override
    public final String getType() {
        // Promotion.fromJson dispatches to this class when the JSON "type" equals this value.
        return PromotionType.MEDIA.value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(countdown);
        dest.writeParcelable(video, flags);
        dest.writeInt(backgroundColor);
        dest.writeFloat(landscapeScale);
        dest.writeFloat(portraitScale);
        dest.writeParcelable(landscapeImage, flags);
        dest.writeParcelable(portraitImage, flags);
        dest.writeParcelable(target, flags);
    }
}
