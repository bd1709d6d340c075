// Stand-in for the SDK's repackaged support-v4 ViewPager.SimpleOnPageChangeListener (com.google.android:support-v4:r7).
package com.quaderia.sdk.dependencies.v4.view;

public class ViewPager$Incendio implements ViewPager$Prior_Incantato {

    @Override
    public void Alohomora(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void Alohomora(int position) {
    }

    @Override
    public void Orchideous(int state) {
    }
}
