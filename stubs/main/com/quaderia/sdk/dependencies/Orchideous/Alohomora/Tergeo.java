// Stand-in for the SDK's repackaged NineOldAndroids AnimatorSet (com.nineoldandroids:library:2.4.0), held by composition.
package com.quaderia.sdk.dependencies.Orchideous.Alohomora;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

public class Tergeo extends Alohomora_2 {

    private final AnimatorSet set = new AnimatorSet();

    @Override
    public AnimatorSet real() {
        return set;
    }

    /** playTogether */
    public void Alohomora(Alohomora_2... animations) {
        Animator[] real = new Animator[animations.length];
        for (int i = 0; i < animations.length; i++) {
            real[i] = animations[i].real();
        }
        set.playTogether(real);
    }

    /** setDuration */
    public Tergeo Orchideous(long duration) {
        set.setDuration(duration);
        return this;
    }

    /** setInterpolator */
    public void Alohomora(Interpolator interpolator) {
        set.setInterpolator(interpolator);
    }

    /** start */
    public void Alohomora() {
        set.start();
    }
}
