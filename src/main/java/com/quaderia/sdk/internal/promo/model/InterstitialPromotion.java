/*
 * Parses an interstitial promotion from the "presentation" object of the server's JSON and carries
 * it through a Parcel. The JSON constructor reads the countdown, the optional delay and icon, both
 * image arrays and the target. The Parcel constructor must read fields in the order writeToParcel
 * writes them, after the base class's part. getImages then picks the image list for the screen's
 * orientation.
 */
package com.quaderia.sdk.internal.promo.model;

import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaderia.sdk.internal.PromotionType;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.promo.model.properties.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A full-screen carousel of images for one target, with a countdown before it may be closed and
 * an optional auto swipe.
 */
public class InterstitialPromotion extends Promotion {

    /**
     * Android rebuilds instances from a Parcel through this field, which hands the parcel to the
     * private constructor.
     */
    public static final Parcelable.Creator<InterstitialPromotion> CREATOR = new Parcelable.Creator<InterstitialPromotion>() {
        public InterstitialPromotion createFromParcel(Parcel source) {
            return new InterstitialPromotion(source);
        }

        public InterstitialPromotion[] newArray(int size) {
            return new InterstitialPromotion[size];
        }
    };
    /**
     * Countdown in milliseconds before the promotion may be closed.
     */
    public int countdown;
    /**
     * The icon; null when there is none.
     */
    public PromotionImage icon;
    /**
     * Auto-swipe delay in milliseconds; zero or less turns auto swipe off.
     */
    public int autoSwipeDelay;
    /**
     * Both lists start empty at declaration, which runs before either constructor body, so
     * parseImages and readTypedList fill an existing list and getImages never sees null.
     */
    private List<PromotionImage> portraitImages = new ArrayList<>();
    private List<PromotionImage> landscapeImages = new ArrayList<>();
    public Target target;

    public InterstitialPromotion(String responseText) throws JSONException {
        super(responseText);

        JSONObject presentation = new JSONObject(responseText).getJSONObject("presentation");
        countdown = presentation.getInt("countdown");
        // optInt gives 0 when the key is absent, which leaves auto swipe off.
        autoSwipeDelay = presentation.optInt("autoSwipeDelay");
        if (presentation.has("icon")) {
            icon = new PromotionImage(presentation.getJSONObject("icon"));
        }
        // Both arrays are required keys, even when empty; a missing one throws JSONException.
        parseImages(presentation.getJSONArray("portraitImages"), portraitImages);
        parseImages(presentation.getJSONArray("landscapeImages"), landscapeImages);
        target = new Target(presentation.getJSONObject("target"));
    }

    /**
     * Reads follow writeToParcel's order exactly: base part, countdown, icon, delay, portrait
     * list, landscape list, target; any mismatch misreads every later field.
     */
    private InterstitialPromotion(Parcel parcel) {
        super(parcel);
        countdown = parcel.readInt();
        icon = parcel.readParcelable(PromotionImage.class.getClassLoader());
        autoSwipeDelay = parcel.readInt();
        parcel.readTypedList(portraitImages, PromotionImage.CREATOR);
        parcel.readTypedList(landscapeImages, PromotionImage.CREATOR);
        target = parcel.readParcelable(Target.class.getClassLoader());
    }

    private static void parseImages(JSONArray images, List<PromotionImage> into) throws JSONException {
        for (int i = 0; i < images.length(); i++) {
            into.add(new PromotionImage(images.getJSONObject(i)));
        }
    }

    /**
     * The images for an orientation: landscape for 2, portrait otherwise, falling back to the other
     * list when that one is empty.
     */
    public final List getImages(int orientation) {
        // Example: orientation 2 with no landscape images and three portrait ones returns the
        // portrait list; portrait or undefined orientation prefers portrait. When both are empty,
        // an empty list is returned.
        List<PromotionImage> preferred = orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeImages : portraitImages;
        List<PromotionImage> backup = orientation == Configuration.ORIENTATION_LANDSCAPE ? portraitImages : landscapeImages;
        return preferred.isEmpty() ? backup : preferred;
    }

    @Override
    public final String getType() {
        // Promotion.fromJson compares the JSON "type" against this same value to choose this
        // class.
        return PromotionType.INTERSTITIAL.value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(countdown);
        dest.writeParcelable(icon, flags);
        dest.writeInt(autoSwipeDelay);
        dest.writeTypedList(portraitImages);
        dest.writeTypedList(landscapeImages);
        dest.writeParcelable(target, flags);
    }
}
