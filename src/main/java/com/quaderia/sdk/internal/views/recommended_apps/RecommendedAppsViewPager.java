package com.quaderia.sdk.internal.views.recommended_apps;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;

/**
 * Pager of the recommended-apps cards. It keeps its current card across state saves and lays its
 * pages out again once a drag has ended.
 */
public final class RecommendedAppsViewPager extends ViewPager {

    public RecommendedAppsViewPager(Context context) {
        super(context);
    }

    public RecommendedAppsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the pages out again. The support library's own populate() is package-private, so a
     * layout request stands in for it.
     */
    final void repopulate() {
        requestLayout();
    }

    /**
     * The support pager settles its scroll state itself, so there is nothing left to reset here.
     */
    static void resetScrollState(RecommendedAppsViewPager pager) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            post(new PagerRunnable(this));
        }
        return handled;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Without an adapter yet this does nothing; the restored pager state then applies once
        // the adapter is set.
        setCurrentItem(savedState.position);
    }

    /**
     * Saved state of the pager: the pager's own state and its current card.
     */
    public static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
