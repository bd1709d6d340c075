package com.quaderia.sdk.internal.presenter.grid;

/**
 * Drops the decor view's hardware layer once the window tint has finished fading.
 */
final class BackgroundEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final GridPresenter presenter;

	BackgroundEndListener(GridPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationEnd(animation);
		com.quaderia.sdk.dependencies.LayerTypeCompat.setLayerType(presenter.activity.getWindow().getDecorView(), 0, null);
	}
}
