// Stand-in for the SDK's repackaged NineOldAndroids ObjectAnimator (com.nineoldandroids:library:2.4.0), held by composition.
package com.quaderia.sdk.dependencies.Orchideous.Alohomora;

import com.nineoldandroids.animation.ObjectAnimator;

public class Oppugno extends Glisseo {

    Oppugno(ObjectAnimator animator) {
        super(animator);
    }

    /** ofFloat */
    public static Oppugno Alohomora(Object target, String property, float... values) {
        return new Oppugno(ObjectAnimator.ofFloat(target, property, values));
    }

    /** setDuration */
    public Oppugno Orchideous(long duration) {
        animator.setDuration(duration);
        return this;
    }
}
