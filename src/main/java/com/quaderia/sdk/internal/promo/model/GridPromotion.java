/*
 * Models a grid-style promotion made of a top bar, a featured product with rating, background
 * images and an action button, a list of grid apps, and a footer bar. An instance is built either
 * from a JSON response text, reading everything under its presentation object, or from a Parcel
 * through GridPromotionCreator. writeToParcel and the private Parcel constructor must handle the
 * same fields in the same order, after the superclass section, because Parcel data carries no
 * field names. GridApp is the nested entry type, restored through GridAppCreator.
 */
package com.quaderia.sdk.internal.promo.model;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaderia.sdk.internal.PromotionType;
import com.quaderia.sdk.internal.promo.model.properties.PromotionButton;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.promo.model.properties.PromotionString;
import com.quaderia.sdk.internal.promo.model.properties.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridPromotion extends Promotion {

    public static final Parcelable.Creator<GridPromotion> CREATOR = new GridPromotionCreator();
    public PromotionImage topBarIcon;
    public String topBarText;
    public int topBarTextColor;
    public int topBarBackgroundColor;
    private int backgroundColor;
    public Target target;
    public PromotionString productTitle;
    public PromotionImage icon;
    public Float rating;
    private PromotionImage portraitBackgroundImage;
    private PromotionImage landscapeBackgroundImage;
    public PromotionButton actionButton;
    /**
     * Initialized at declaration, so the list already exists when the Parcel constructor body runs
     * after super(parcel) and readTypedList appends into it; the JSON path appends to it through
     * parseGridApps.
     */
    public List<GridApp> gridApps = new ArrayList<>();
    public PromotionImage footerIcon;
    private String footerText;
    public String footerLink;

    // Entry point for the parcel creator.
    GridPromotion(Parcel parcel, byte unused) {
        this(parcel);
    }

    private GridPromotion(Parcel parcel) {
        super(parcel);

        // Read order mirrors writeToParcel field by field; moving, adding or removing one read
        // without the matching write shifts every later value. Optional parcelables such as
        // topBarIcon come back as null when they were written as null.
        topBarIcon = parcel.readParcelable(PromotionImage.class.getClassLoader());
        topBarText = parcel.readString();
        topBarTextColor = parcel.readInt();
        topBarBackgroundColor = parcel.readInt();
        backgroundColor = parcel.readInt();
        target = parcel.readParcelable(Target.class.getClassLoader());
        productTitle = parcel.readParcelable(PromotionString.class.getClassLoader());
        icon = parcel.readParcelable(PromotionImage.class.getClassLoader());
        // rating is a boxed Float written with writeValue, so it is read back with readValue and
        // cast, which also carries a null through.
        rating = (Float) parcel.readValue(Float.class.getClassLoader());
        portraitBackgroundImage = parcel.readParcelable(PromotionImage.class.getClassLoader());
        landscapeBackgroundImage = parcel.readParcelable(PromotionImage.class.getClassLoader());
        actionButton = parcel.readParcelable(PromotionButton.class.getClassLoader());
        parcel.readTypedList(gridApps, GridApp.CREATOR);
        footerIcon = parcel.readParcelable(PromotionImage.class.getClassLoader());
        footerText = parcel.readString();
        footerLink = parcel.readString();
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    /**
     * Any missing required key throws JSONException. The optional pieces are the top-bar icon and
     * text, the two background images and the footer icon; the icons and images stay null when
     * absent, and optString turns a missing top-bar text into an empty string.
     */
    public GridPromotion(String responseText) throws JSONException {
        super(responseText);

        JSONObject root = new JSONObject(responseText);
        JSONObject presentation = root.getJSONObject("presentation");

        JSONObject topBar = presentation.getJSONObject("topBar");

        if (topBar.has("icon")) {
            topBarIcon = new PromotionImage(topBar.getJSONObject("icon"));
        }
        topBarText = topBar.optString("text");
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string, and
        // that exception leaves this constructor unchecked.
        topBarTextColor = Color.parseColor(topBar.getString("color"));
        topBarBackgroundColor = Color.parseColor(topBar.getString("backgroundColor"));

        backgroundColor = Color.parseColor(presentation.getString("backgroundColor"));

        JSONObject featuredProduct = presentation.getJSONObject("featuredProduct");

        target = new Target(featuredProduct.getJSONObject("target"));

        productTitle = new PromotionString(featuredProduct.getJSONObject("productTitle"));

        icon = new PromotionImage(featuredProduct.getJSONObject("icon"));

        // The rating is fetched as a string and parsed with Float.valueOf, so a non-numeric value
        // throws NumberFormatException rather than JSONException.
        rating = Float.valueOf(featuredProduct.getString("rating"));

        if (featuredProduct.has("portraitBackgroundImage")) {
            portraitBackgroundImage = new PromotionImage(featuredProduct.getJSONObject("portraitBackgroundImage"));
        }

        if (featuredProduct.has("landscapeBackgroundImage")) {
            landscapeBackgroundImage = new PromotionImage(featuredProduct.getJSONObject("landscapeBackgroundImage"));
        }

        actionButton = new PromotionButton(featuredProduct.getJSONObject("actionButton"));

        JSONArray products = presentation.getJSONArray("products");

        // An empty products array leaves gridApps empty, while one malformed entry throws and
        // aborts the whole construction.
        parseGridApps(products);

        JSONObject footerBar = presentation.getJSONObject("footerBar");

        if (footerBar.has("icon")) {
            footerIcon = new PromotionImage(footerBar.getJSONObject("icon"));
        }
        footerText = footerBar.getString("text");
        footerLink = footerBar.getString("link");
    }

    private void parseGridApps(JSONArray products) throws JSONException {
        // Each product needs target, productTitle and icon objects, and entries are appended in
        // array order, so the grid keeps the response's order.
        for (int i = 0, count = products.length(); i < count; i++) {
            JSONObject data = products.getJSONObject(i);

            Target target = new Target(data.getJSONObject("target"));
            PromotionString title = new PromotionString(data.getJSONObject("productTitle"));
            PromotionImage image = new PromotionImage(data.getJSONObject("icon"));

            gridApps.add(new GridApp(target, title, image));
        }
    }

    // Falls back to the other orientation's image when the preferred one is missing.
    public final PromotionImage getBackgroundImage(int screenOrientation) {
        // Example: with ORIENTATION_PORTRAIT and only a landscape image set, toReturn is null and
        // the landscape image is returned. Any other orientation value, including undefined,
        // prefers the landscape image. The result is null only when both images are missing.
        PromotionImage toReturn = screenOrientation == Configuration.ORIENTATION_PORTRAIT ? portraitBackgroundImage : landscapeBackgroundImage;
        PromotionImage backup = screenOrientation == Configuration.ORIENTATION_PORTRAIT ? landscapeBackgroundImage : portraitBackgroundImage;

        return toReturn == null ? backup : toReturn;
    }

    @Override
    public final String getType() {
        return PromotionType.GRID.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass section is written first because the Parcel constructor calls
        // super(parcel) before reading this class's fields.
        super.writeToParcel(dest, flags);

        dest.writeParcelable(topBarIcon, flags);
        dest.writeString(topBarText);
        dest.writeInt(topBarTextColor);
        dest.writeInt(topBarBackgroundColor);
        dest.writeInt(backgroundColor);
        dest.writeParcelable(target, flags);
        dest.writeParcelable(productTitle, flags);
        dest.writeParcelable(icon, flags);
        dest.writeValue(rating);
        dest.writeParcelable(portraitBackgroundImage, flags);
        dest.writeParcelable(landscapeBackgroundImage, flags);
        dest.writeParcelable(actionButton, flags);
        // writeTypedList writes each GridApp through its own writeToParcel, and readTypedList on
        // the reading side rebuilds them with GridApp.CREATOR.
        dest.writeTypedList(gridApps);
        dest.writeParcelable(footerIcon, flags);
        dest.writeString(footerText);
        dest.writeString(footerLink);
    }

    /**
     * One grid cell holding the target to open, its title and its icon, all fixed once
     * constructed.
     */
    public static class GridApp implements Parcelable {
        public static final Creator<GridApp> CREATOR = new GridAppCreator();
        public final Target target;
        public final PromotionString title;
        public final PromotionImage image;

        // Entry point for the parcel creator.
        GridApp(Parcel source, byte unused) {
            this(source);
        }

        public GridApp(Target target, PromotionString title, PromotionImage image) {
            this.target = target;
            this.title = title;
            this.image = image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The private Parcel constructor below reads target, title and image back in this same
            // order.
            dest.writeParcelable(target, 0);
            dest.writeParcelable(title, flags);
            dest.writeParcelable(image, 0);
        }

        private GridApp(Parcel source) {
            target = source.readParcelable(Target.class.getClassLoader());
            title = source.readParcelable(PromotionString.class.getClassLoader());
            image = source.readParcelable(PromotionImage.class.getClassLoader());
        }
    }
}
