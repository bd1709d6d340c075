// Stand-in for the SDK's repackaged NineOldAndroids ArgbEvaluator (com.nineoldandroids:library:2.4.0).
package com.quaderia.sdk.dependencies.Orchideous.Alohomora;

public class Levicorpus extends com.nineoldandroids.animation.ArgbEvaluator {
}
