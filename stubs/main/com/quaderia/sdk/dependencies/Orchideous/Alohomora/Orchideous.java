// Stand-in for the SDK's repackaged NineOldAndroids AnimatorListenerAdapter (com.nineoldandroids:library:2.4.0): the end
// callback hands on to the one the SDK overrides.
package com.quaderia.sdk.dependencies.Orchideous.Alohomora;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class Orchideous extends AnimatorListenerAdapter {

    /** end; the SDK's listeners do not read the animation, so none is passed */
    public void Orchideous(Alohomora_2 animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Orchideous((Alohomora_2) null);
    }
}
