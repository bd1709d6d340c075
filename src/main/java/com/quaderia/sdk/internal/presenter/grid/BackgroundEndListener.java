/*
 * Holds the presenter only to reach its activity's window when the animation it listens to ends.
 */
package com.quaderia.sdk.internal.presenter.grid;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.quaderia.sdk.dependencies.LayerTypeCompat;

/**
 * Drops the decor view's hardware layer once the window tint has finished fading.
 */
final class BackgroundEndListener extends AnimatorListenerAdapter {
	final GridPresenter presenter;

	BackgroundEndListener(GridPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Called only at the end, so the hardware layer stays in place for every frame of the
		// fade.
		LayerTypeCompat.setLayerType(presenter.activity.getWindow().getDecorView(), View.LAYER_TYPE_NONE, null);
	}
}
