package com.quaderia.sdk.internal.promo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderia.sdk.internal.PromotionType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the promotion types. Every promotion's JSON carries its "type" and a "presentation"
 * object.
 */
public abstract class Promotion implements Parcelable {

    protected Promotion(String responseText) throws JSONException {
        // Throws JSONException when the presentation object is missing.
        new JSONObject(responseText).getJSONObject("presentation");
    }

    protected Promotion(Parcel parcel) {
    }

    /**
     * The base class writes no fields of its own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public abstract String getType();

    public boolean isValid() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds the promotion of the type named in the JSON; an unknown type throws JSONException.
     */
    public static Promotion fromJson(String responseText) throws JSONException {
        String type = new JSONObject(responseText).getString("type");
        if (PromotionType.GRID.value.equals(type)) {
            return new GridPromotion(responseText);
        }
        if (PromotionType.RECOMMENDED_APPS.value.equals(type)) {
            return new RecommendedAppsPromotion(responseText);
        }
        if (PromotionType.INTERSTITIAL.value.equals(type)) {
            return new InterstitialPromotion(responseText);
        }
        if (PromotionType.MEDIA.value.equals(type)) {
            return new MediaPromotion(responseText);
        }
        throw new JSONException("Unknown promotion type: " + type);
    }
}
