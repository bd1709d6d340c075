/*
 * The listener runs at the first pre-draw, once the root is laid out and its height is known, and
 * removes itself there. Returning true lets that first frame draw. The direction picks the view
 * that slides, its start offset and its end listener. The update listener receives the same
 * offset.
 */
package com.quaderia.sdk.internal.presenter.grid;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.quaderia.sdk.dependencies.LayerTypeCompat;
import com.quaderia.sdk.internal.ui.grid.EntrySlideEndListener;
import com.quaderia.sdk.internal.ui.grid.ScrollAnimationListener;
import com.quaderia.sdk.internal.ui.grid.TopEntrySlideEndListener;

/**
 * Runs once, before the first frame. Unless state is being restored, it fades the window tint in
 * and slides the slider into place: from above when fromTop, otherwise from below.
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final GridPresenter presenter;
	final boolean restore;

	PreDrawListener(GridPresenter presenter, boolean restore) {
		this.presenter = presenter;
		this.restore = restore;
	}

	@Override
	public final boolean onPreDraw() {
		// Removed before anything else; otherwise every later pre-draw would start the entry
		// animation again.
		presenter.views.root.getViewTreeObserver().removeOnPreDrawListener(this);
		if (!restore) {
			presenter.animateBackground(true);
			View slider;
			float startOffset;
			AnimatorListenerAdapter endListener;
			if (presenter.fromTop) {
				slider = presenter.views.scrollContainer;
				// The scroll container starts one full root height above its place.
				startOffset = -presenter.views.root.getHeight();
				endListener = new TopEntrySlideEndListener(presenter);
			} else {
				slider = presenter.views.root;
				// With root height 1920, offsetDp 100 and density 3, the offset is 1920 - 300 =
				// 1620 px, not a full 1920.
				startOffset = presenter.views.root.getHeight() - presenter.offsetDp * presenter.density;
				endListener = new EntrySlideEndListener(presenter);
			}
			// Set before the animator starts, so every frame of the slide draws from the layer.
			LayerTypeCompat.setLayerType(slider, View.LAYER_TYPE_HARDWARE, null);
			ObjectAnimator slideAnimation = ObjectAnimator.ofFloat(slider, "translationY", new float[]{startOffset, 0});
			slideAnimation.addUpdateListener(new ScrollAnimationListener(presenter, startOffset));
			slideAnimation.addListener(endListener);
			slideAnimation.setDuration(300L);
			slideAnimation.setInterpolator(new DecelerateInterpolator());
			// With an entry animation, the toolbar and the slide start together as one set.
			if (presenter.animateEntry) {
				AnimatorSet set = new AnimatorSet();
				// The set's duration and interpolator are applied to both children, so the toolbar
				// and the slider end together.
				set.playTogether(presenter.buildSlide(presenter.views.toolbar, true, 300), slideAnimation);
				set.setDuration(300L);
				set.setInterpolator(new DecelerateInterpolator());
				set.start();
			} else {
				slideAnimation.start();
			}
		}
		return true;
	}
}
