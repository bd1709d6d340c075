package com.quaderia.sdk.internal.presenter.grid;

import android.view.View;

/**
 * Ends the exit slide: drops the view's hardware layer and finishes the activity without a
 * transition of its own.
 */
final class HideListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final GridPresenter presenter;
	final View view;

	HideListener(GridPresenter presenter, View view) {
		this.presenter = presenter;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationEnd(animation);
		com.quaderia.sdk.dependencies.LayerTypeCompat.setLayerType(view, 0, null);
		presenter.activity.finish();
		presenter.activity.overridePendingTransition(0, 0);
	}
}
