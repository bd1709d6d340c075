/*
 * Models a paged list of recommended apps parsed from a JSON response: a top bar with text and
 * badge colors, the recommendations, and page data such as size, count, current page and cursor.
 * Instances come from the response text or from a Parcel, and writeToParcel must keep the same
 * field order as the private Parcel constructor, after the superclass section. getUnreadCount
 * counts unread entries within the page size, and mergeReadStatus turns another instance's
 * completed entries into read flags here. RecommendedApp is the entry type, and TrendingArrow is
 * stored by name in JSON but by ordinal in a Parcel.
 */
package com.quaderia.sdk.internal.promo.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaderia.sdk.internal.PromotionType;
import com.quaderia.sdk.internal.promo.model.properties.PromotionButton;
import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.promo.model.properties.Target;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedAppsPromotion extends Promotion {

    public static final Parcelable.Creator CREATOR = new RecommendedAppsPromotionCreator();
    /**
     * Holds RecommendedApp entries in a raw list, filled by parseRecommendations or by
     * readTypedList; it is initialized at declaration so both construction paths find it non-null.
     */
    public final List recommendedApps = new ArrayList();
    public String topBarText;
    public int badgeTextColor;
    public int badgeBackgroundColor;
    /**
     * Page size from the response, which getUnreadCount uses as the upper bound on how many
     * entries it inspects.
     */
    private int size;
    public int count;
    public int currentPage;
    public String cursor;

    /**
     * Required keys are presentation, topBar with text and badge, recommendations, and page with
     * size, count, currentPage and cursor; any missing one throws JSONException.
     */
    public RecommendedAppsPromotion(String responseText)
        throws JSONException
    {
        super(responseText);
        JSONObject responseObject = (new JSONObject(responseText)).getJSONObject("presentation");
        JSONObject topBar = responseObject.getJSONObject("topBar");
        topBarText = topBar.getString("text");
        parseBadge(topBar.getJSONObject("badge"));
        parseRecommendations(responseObject.getJSONArray("recommendations"));
        JSONObject page = responseObject.getJSONObject("page");
        size = page.getInt("size");
        count = page.getInt("count");
        currentPage = page.getInt("currentPage");
        cursor = page.getString("cursor");
    }

    // Entry point for the parcel creator.
    RecommendedAppsPromotion(Parcel parcel, byte unused)
    {
        this(parcel);
    }

    private RecommendedAppsPromotion(Parcel parcel)
    {
        super(parcel);
        topBarText = parcel.readString();
        badgeTextColor = parcel.readInt();
        badgeBackgroundColor = parcel.readInt();
        size = parcel.readInt();
        count = parcel.readInt();
        currentPage = parcel.readInt();
        cursor = parcel.readString();
        // The list is read last because writeToParcel writes it after cursor.
        parcel.readTypedList(recommendedApps, RecommendedAppsPromotion.RecommendedApp.CREATOR);
    }

    public final boolean isValid()
    {
        return true;
    }

    public final int getUnreadCount()
    {
        // Example: size 3 with read flags false, true, false, false gives 2, since the fourth
        // entry lies past size; a size of 0 or an empty list gives 0.
        int toReturn = 0;
        // Counts only the first size entries, using the page's size value, and no more entries
        // than the list holds.
        for (int i = 0; i < size && i < recommendedApps.size(); i++)
            if (!((RecommendedApp)recommendedApps.get(i)).read)
                toReturn++;

        return toReturn;
    }

    // Marks unread apps as read when the matching app in the other promotion is completed.
    public final void mergeReadStatus(RecommendedAppsPromotion recommendedAppsPromotion)
    {
        Iterator iterator = recommendedApps.iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            RecommendedApp recommendedApp = (RecommendedApp)iterator.next();
            // Entries already read are skipped, so this never clears a read flag; for an unread
            // entry the other list is scanned for the first app with an equal target id.
            if (!recommendedApp.read)
            {
                Iterator otherIterator = recommendedAppsPromotion.recommendedApps.iterator();
                do
                {
                    if (!otherIterator.hasNext())
                        break;
                    RecommendedApp otherApp = (RecommendedApp)otherIterator.next();
                    if (recommendedApp.target.id.equals(otherApp.target.id))
                    {
                        // Only the first match counts: if it is not completed the scan stops
                        // without marking, even if a later entry with the same id is completed.
                        // Example: this list holds A unread and the other holds A completed, so A
                        // becomes read.
                        if (otherApp.completed)
                            recommendedApp.read = true;
                        break;
                    }
                } while (true);
            }
        } while (true);
    }

    public final void parseBadge(JSONObject badge)
        throws JSONException {
        // Both colors are required; Color.parseColor throws IllegalArgumentException on an
        // unrecognized string.
        badgeTextColor = Color.parseColor(badge.getString("textColor"));
        badgeBackgroundColor = Color.parseColor(badge.getString("backgroundColor"));
    }

    private void parseRecommendations(JSONArray recommendations)
        throws JSONException
    {
        // Each recommendation needs productTitle, read, description, target, image and
        // actionButton, while the badge and its fields are optional. completed is not taken from
        // the JSON, so parsed apps start with it false.
        for(int i = 0; i < recommendations.length(); i++)
        {
            JSONObject product = recommendations.getJSONObject(i);
            RecommendedApp app = new RecommendedApp();
            app.title = product.getString("productTitle");
            app.read = product.getBoolean("read");
            app.description = product.getString("description");
            app.target = new Target(product.getJSONObject("target"));
            app.image = new PromotionImage(product.getJSONObject("image"));
            JSONObject badge = product.optJSONObject("badge");
            if(badge != null)
            {
                // optString yields an empty string when text or trendingNumber is missing from the
                // badge.
                app.badgeText = badge.optString("text");
                app.trendingNumber = badge.optString("trendingNumber");
                if(badge.has("trendingArrow"))
                    app.trendingArrow = RecommendedAppsPromotion.TrendingArrow.valueOf(badge.optString("trendingArrow"));
                if(badge.has("trendingIcon"))
                    app.trendingIcon = new PromotionImage(badge.getJSONObject("trendingIcon"));
            }
            app.actionButton = new PromotionButton(product.getJSONObject("actionButton"));
            recommendedApps.add(app);
        }

    }

    public final String getType()
    {
        return PromotionType.RECOMMENDED_APPS.value;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // The superclass section comes first, matching the super(parcel) call in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(topBarText);
        dest.writeInt(badgeTextColor);
        dest.writeInt(badgeBackgroundColor);
        dest.writeInt(size);
        dest.writeInt(count);
        dest.writeInt(currentPage);
        dest.writeString(cursor);
        dest.writeTypedList(recommendedApps);
    }

    /**
     * One recommendation entry; its fields are mutable, so mergeReadStatus can set read after
     * construction.
     */
    public static class RecommendedApp implements Parcelable
    {
        public static final Parcelable.Creator CREATOR = new RecommendedAppCreator();
        public String title;
        public boolean read;
        public String description;
        public Target target;
        public PromotionImage image;
        String badgeText;
        public String trendingNumber;
        public TrendingArrow trendingArrow;
        PromotionImage trendingIcon;
        public PromotionButton actionButton;
        public boolean completed;

        // Entry point for the parcel creator.
        RecommendedApp(Parcel parcel, byte unused)
        {
            this(parcel);
        }

        public int describeContents()
        {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(title);
            // Booleans are stored as a single byte, 1 or 0, and the reader treats any nonzero byte
            // as true.
            dest.writeByte(read ? (byte)1 : (byte)0);
            dest.writeString(description);
            dest.writeParcelable(target, 0);
            dest.writeParcelable(image, 0);
            dest.writeString(badgeText);
            dest.writeString(trendingNumber);
            // A null arrow is written as -1 and any other as its ordinal; the reader indexes
            // TrendingArrow.values(), so reordering the enum constants changes what parceled data
            // means.
            dest.writeInt(trendingArrow == null ? -1 : trendingArrow.ordinal());
            dest.writeParcelable(trendingIcon, 0);
            dest.writeParcelable(actionButton, 0);
            dest.writeByte(!completed ? (byte)0 : 1);
        }

        private RecommendedApp(Parcel parcel)
        {
            title = parcel.readString();
            read = parcel.readByte() != 0;
            description = parcel.readString();
            target = parcel.readParcelable(Target.class.getClassLoader());
            image = parcel.readParcelable(PromotionImage.class.getClassLoader());
            badgeText = parcel.readString();
            trendingNumber = parcel.readString();
            int tmpTrendingArrow = parcel.readInt();
            trendingArrow = tmpTrendingArrow != -1 ? RecommendedAppsPromotion.TrendingArrow.values()[tmpTrendingArrow] : null;
            trendingIcon = parcel.readParcelable(PromotionImage.class.getClassLoader());
            actionButton = parcel.readParcelable(PromotionButton.class.getClassLoader());
            completed = parcel.readByte() != 0;
        }

        public RecommendedApp()
        {
        }
    }

    /**
     * The constant names are the exact strings accepted from a badge's trendingArrow field.
     */
    public static enum TrendingArrow
    {
        up,down,none;
    }

}
