package com.quaderia.sdk.internal.presenter.grid;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.quaderia.sdk.dependencies.LayerTypeCompat;

/**
 * Ends the exit slide: drops the view's hardware layer and finishes the activity without a
 * transition of its own.
 */
final class HideListener extends AnimatorListenerAdapter {
	final GridPresenter presenter;
	final View view;

	HideListener(GridPresenter presenter, View view) {
		this.presenter = presenter;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		LayerTypeCompat.setLayerType(view, View.LAYER_TYPE_NONE, null);
		presenter.activity.finish();
		presenter.activity.overridePendingTransition(0, 0);
	}
}
