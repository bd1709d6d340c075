// Stand-in for the SDK's repackaged support-v4 ViewPager (com.google.android:support-v4:r7); its adapter is the SDK's
// adapter bridge.
package com.quaderia.sdk.dependencies.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Silencio getAdapter() {
        return (Silencio) super.getAdapter();
    }
}
