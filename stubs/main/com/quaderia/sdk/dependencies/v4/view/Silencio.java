// Stand-in for the SDK's repackaged support-v4 PagerAdapter (com.google.android:support-v4:r7): the real callbacks hand
// on to the four the SDK's adapters write.
package com.quaderia.sdk.dependencies.v4.view;

import android.view.View;
import android.view.ViewGroup;

import android.support.v4.view.PagerAdapter;

public abstract class Silencio extends PagerAdapter {

    /** getCount */
    public abstract int Alohomora();

    /** instantiateItem */
    public abstract Object Alohomora(ViewGroup container, int position);

    /** destroyItem, without the position */
    public abstract void Alohomora(ViewGroup container, Object object);

    /** isViewFromObject */
    public abstract boolean Alohomora(View view, Object object);

    @Override
    public final int getCount() {
        return Alohomora();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return Alohomora(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Alohomora(container, object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return Alohomora(view, object);
    }
}
