// Stand-in for the SDK's repackaged NineOldAndroids ValueAnimator (com.nineoldandroids:library:2.4.0), held by
// composition; Flipendo is the animated fraction, set before each update listener runs.
package com.quaderia.sdk.dependencies.Orchideous.Alohomora;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

public class Glisseo extends Alohomora_2 {

    final ValueAnimator animator;
    /** animated fraction */
    public float Flipendo;

    Glisseo(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    public ValueAnimator real() {
        return animator;
    }

    /** ofInt */
    public static Glisseo Orchideous(int... values) {
        return new Glisseo(ValueAnimator.ofInt(values));
    }

    /** ofObject */
    public static Glisseo Alohomora(TypeEvaluator evaluator, Object... values) {
        return new Glisseo(ValueAnimator.ofObject(evaluator, values));
    }

    /** setDuration */
    public Glisseo Tergeo(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** setInterpolator */
    public void Alohomora(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /** addUpdateListener */
    public void Alohomora(final Glisseo$Orchideous listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Flipendo = animation.getAnimatedFraction();
                listener.Alohomora(Glisseo.this);
            }
        });
    }

    /** addListener */
    public void Alohomora(Orchideous listener) {
        animator.addListener(listener);
    }

    /** start */
    public void Alohomora() {
        animator.start();
    }

    /** cancel */
    public void Orchideous() {
        animator.cancel();
    }

    /** getAnimatedValue */
    public Object Prior_Incantato() {
        return animator.getAnimatedValue();
    }
}
