// Stand-in for the SDK's repackaged NineOldAndroids ViewHelper (com.nineoldandroids:library:2.4.0).
package com.quaderia.sdk.dependencies.Orchideous.Tergeo;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class Alohomora_2 {

    private Alohomora_2() {
    }

    /** setPivotY */
    public static void Orchideous(View view, float value) {
        ViewHelper.setPivotY(view, value);
    }

    /** setScaleX */
    public static void Tergeo(View view, float value) {
        ViewHelper.setScaleX(view, value);
    }

    /** setScaleY */
    public static void Flipendo(View view, float value) {
        ViewHelper.setScaleY(view, value);
    }

    /** setTranslationX */
    public static void Levicorpus(View view, float value) {
        ViewHelper.setTranslationX(view, value);
    }

    /** setTranslationY */
    public static void Prior_Incantato(View view, float value) {
        ViewHelper.setTranslationY(view, value);
    }
}
