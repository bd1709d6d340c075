// Stand-in for the SDK's repackaged NineOldAndroids ViewPropertyAnimator (com.nineoldandroids:library:2.4.0), held by
// composition; each call returns the wrapper.
package com.quaderia.sdk.dependencies.Orchideous.Tergeo;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.view.ViewPropertyAnimator;

public class Orchideous {

    private final ViewPropertyAnimator animator;

    private Orchideous(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    /** animate */
    public static Orchideous Alohomora(View view) {
        return new Orchideous(ViewPropertyAnimator.animate(view));
    }

    /** setDuration */
    public Orchideous Alohomora(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** setStartDelay */
    public Orchideous Orchideous(long delay) {
        animator.setStartDelay(delay);
        return this;
    }

    /** setInterpolator */
    public Orchideous Alohomora(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    /** setListener */
    public Orchideous Alohomora(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous listener) {
        animator.setListener(listener);
        return this;
    }

    /** translationX */
    public Orchideous Alohomora(float value) {
        animator.translationX(value);
        return this;
    }

    /** translationY */
    public Orchideous Orchideous(float value) {
        animator.translationY(value);
        return this;
    }

    /** scaleX */
    public Orchideous Tergeo(float value) {
        animator.scaleX(value);
        return this;
    }

    /** scaleY */
    public Orchideous Flipendo(float value) {
        animator.scaleY(value);
        return this;
    }

    /** alpha */
    public Orchideous Levicorpus(float value) {
        animator.alpha(value);
        return this;
    }
}
