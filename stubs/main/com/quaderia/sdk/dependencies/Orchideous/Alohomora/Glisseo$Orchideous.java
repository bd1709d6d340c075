// Stand-in for the SDK's repackaged NineOldAndroids ValueAnimator.AnimatorUpdateListener (com.nineoldandroids:library:2.4.0).
package com.quaderia.sdk.dependencies.Orchideous.Alohomora;

public interface Glisseo$Orchideous {

    /** onAnimationUpdate */
    void Alohomora(Glisseo animation);
}
