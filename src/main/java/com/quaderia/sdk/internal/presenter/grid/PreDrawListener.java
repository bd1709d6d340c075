package com.quaderia.sdk.internal.presenter.grid;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Oppugno;
import com.quaderia.sdk.dependencies.Orchideous.Alohomora.Tergeo;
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
		presenter.views.root.getViewTreeObserver().removeOnPreDrawListener(this);
		if (!restore) {
			presenter.animateBackground(true);
			View slider;
			float startOffset;
			com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous endListener;
			if (presenter.fromTop) {
				slider = presenter.views.scrollContainer;
				startOffset = -presenter.views.root.getHeight();
				endListener = new TopEntrySlideEndListener(presenter);
			} else {
				slider = presenter.views.root;
				startOffset = presenter.views.root.getHeight() - presenter.offsetDp * presenter.density;
				endListener = new EntrySlideEndListener(presenter);
			}
			com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(slider, 2, null);
			Oppugno slideAnimation = Oppugno.Alohomora(slider, "translationY", new float[]{startOffset, 0});
			slideAnimation.Alohomora(new ScrollAnimationListener(presenter, startOffset));
			slideAnimation.Alohomora(endListener);
			slideAnimation.Orchideous(300L);
			slideAnimation.Alohomora(new DecelerateInterpolator());
			// With an entry animation, the toolbar and the slide start together as one set.
			if (presenter.animateEntry) {
				Tergeo set = new Tergeo();
				set.Alohomora(presenter.buildSlide(presenter.views.toolbar, true, 300), slideAnimation);
				set.Orchideous(300L);
				set.Alohomora(new DecelerateInterpolator());
				set.Alohomora();
			} else {
				slideAnimation.Alohomora();
			}
		}
		return true;
	}
}
