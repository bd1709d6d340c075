// Stand-in for the SDK's repackaged support-v4 ViewPager.OnPageChangeListener (com.google.android:support-v4:r7).
package com.quaderia.sdk.dependencies.v4.view;

public interface ViewPager$Prior_Incantato {

    /** onPageScrolled */
    void Alohomora(int position, float positionOffset, int positionOffsetPixels);

    /** onPageSelected */
    void Alohomora(int position);

    /** onPageScrollStateChanged */
    void Orchideous(int state);
}
