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
    public int Incarcerous;
    /**
     * The video; its url is the video's address. Null when there is none.
     */
    public PromotionImage Ennervate;
    /**
     * Background colour.
     */
    public int Incendio;
    /**
     * Content scale in percent, landscape.
     */
    public float Prior_Incantato;
    /**
     * Content scale in percent, portrait.
     */
    public float Levicorpus;
    /**
     * End-card image, landscape.
     */
    public PromotionImage Tergeo;
    /**
     * End-card image, portrait; null when there is none.
     */
    public PromotionImage Orchideous;
    public Target target;

    public MediaPromotion(String responseText) throws JSONException {
        super(responseText);

        JSONObject presentation = new JSONObject(responseText).getJSONObject("presentation");
        Incarcerous = presentation.getInt("countdown");
        if (presentation.has("video")) {
            Ennervate = new PromotionImage(presentation.getJSONObject("video"));
        }
        Incendio = Color.parseColor(presentation.getString("backgroundColor"));
        Levicorpus = (float) presentation.getDouble("portraitScale");
        Prior_Incantato = (float) presentation.getDouble("landscapeScale");
        if (presentation.has("portraitImage")) {
            Orchideous = new PromotionImage(presentation.getJSONObject("portraitImage"));
        }
        Tergeo = new PromotionImage(presentation.getJSONObject("landscapeImage"));
        target = new Target(presentation.getJSONObject("target"));
    }

    private MediaPromotion(Parcel parcel) {
        super(parcel);
        Incarcerous = parcel.readInt();
        Ennervate = parcel.readParcelable(PromotionImage.class.getClassLoader());
        Incendio = parcel.readInt();
        Prior_Incantato = parcel.readFloat();
        Levicorpus = parcel.readFloat();
        Tergeo = parcel.readParcelable(PromotionImage.class.getClassLoader());
        Orchideous = parcel.readParcelable(PromotionImage.class.getClassLoader());
        target = parcel.readParcelable(Target.class.getClassLoader());
    }

    @Override
    public final String getType() {
        return PromotionType.MEDIA.value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(Incarcerous);
        dest.writeParcelable(Ennervate, flags);
        dest.writeInt(Incendio);
        dest.writeFloat(Prior_Incantato);
        dest.writeFloat(Levicorpus);
        dest.writeParcelable(Tergeo, flags);
        dest.writeParcelable(Orchideous, flags);
        dest.writeParcelable(target, flags);
    }
}
