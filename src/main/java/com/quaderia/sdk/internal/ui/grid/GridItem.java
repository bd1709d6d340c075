package com.quaderia.sdk.internal.ui.grid;

import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.promo.model.properties.PromotionString;
import com.quaderia.sdk.internal.promo.model.properties.Target;
import com.quaderia.sdk.internal.views.PlaceholderDrawable;

/**
 * One app of the grid: its id, title, icon drawable, icon image and target. The drawable shows a
 * placeholder until the icon has loaded.
 */
public final class GridItem {
    public final String appId;
    public final PromotionString title;
    public final PlaceholderDrawable iconDrawable;
    public final PromotionImage image;
    public final Target target;

    public GridItem(String appId, PromotionString title, PlaceholderDrawable drawable, PromotionImage image,
            Target target) {
        this.appId = appId;
        this.title = title;
        this.iconDrawable = drawable;
        this.image = image;
        this.target = target;
    }
}
