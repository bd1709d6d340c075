package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import com.quaderia.sdk.internal.promo.model.properties.PromotionImage;
import com.quaderia.sdk.internal.promo.model.properties.PromotionString;
import com.quaderia.sdk.internal.promo.model.properties.Target;
import com.quaderia.sdk.internal.views.PlaceholderDrawable;

/**
 * One app of the grid: its id, title, icon drawable, icon image and target. The drawable shows a
 * placeholder until the icon has loaded.
 */
public final class Orchideous {
    public final String Levicorpus;
    public final PromotionString Alohomora;
    public final PlaceholderDrawable Orchideous;
    public final PromotionImage Tergeo;
    public final Target Flipendo;

    public Orchideous(String appId, PromotionString title, PlaceholderDrawable drawable, PromotionImage image,
            Target target) {
        this.Levicorpus = appId;
        this.Alohomora = title;
        this.Orchideous = drawable;
        this.Tergeo = image;
        this.Flipendo = target;
    }
}
