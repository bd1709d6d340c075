package com.quaderia.sdk.internal.promo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderia.sdk.internal.promo.model.properties.BreakpointSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named place in the host app where a promotion may show: its settings and its promotion, if
 * the server has one.
 */
public class Breakpoint implements Parcelable {

    public static final Parcelable.Creator<Breakpoint> CREATOR = new Parcelable.Creator<Breakpoint>() {
        public Breakpoint createFromParcel(Parcel source) {
            return new Breakpoint(source);
        }

        public Breakpoint[] newArray(int size) {
            return new Breakpoint[size];
        }
    };
    /**
     * The breakpoint name.
     */
    public final String name;
    /**
     * The promotion; null when there is none.
     */
    public final Promotion promotion;
    public final BreakpointSettings settings;

    public Breakpoint(String name, BreakpointSettings settings, Promotion promotion) {
        this.name = name;
        this.settings = settings;
        this.promotion = promotion;
    }

    private Breakpoint(Parcel source) {
        name = source.readString();
        settings = source.readParcelable(BreakpointSettings.class.getClassLoader());
        promotion = source.readParcelable(Promotion.class.getClassLoader());
    }

    /**
     * Builds a breakpoint from the JSON texts of its settings and of its promotion (which may be
     * null).
     */
    public static Breakpoint fromJson(String name, String settingsJson, String promotionJson) throws JSONException {
        BreakpointSettings settings = new BreakpointSettings(new JSONObject(settingsJson));
        Promotion promotion = promotionJson == null ? null : Promotion.fromJson(promotionJson);
        return new Breakpoint(name, settings, promotion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(settings, flags);
        dest.writeParcelable(promotion, flags);
    }
}
