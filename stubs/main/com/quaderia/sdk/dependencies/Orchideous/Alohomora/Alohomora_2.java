// Stand-in for the SDK's repackaged NineOldAndroids Animator (com.nineoldandroids:library:2.4.0): the base of the
// wrappers, each holding its real animator.
package com.quaderia.sdk.dependencies.Orchideous.Alohomora;

public abstract class Alohomora_2 {

    public abstract com.nineoldandroids.animation.Animator real();
}
