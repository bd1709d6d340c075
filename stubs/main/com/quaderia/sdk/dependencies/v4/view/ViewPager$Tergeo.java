// Stand-in for the SDK's repackaged support-v4 ViewPager.LayoutParams (com.google.android:support-v4:r7).
package com.quaderia.sdk.dependencies.v4.view;

public class ViewPager$Tergeo extends android.support.v4.view.ViewPager.LayoutParams {

    public ViewPager$Tergeo() {
    }
}
