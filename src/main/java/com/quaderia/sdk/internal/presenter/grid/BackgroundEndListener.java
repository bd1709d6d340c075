package com.quaderia.sdk.internal.presenter.grid;

/**
 * Drops the decor view's hardware layer once the window tint has finished fading.
 */
final class BackgroundEndListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
	final GridPresenter presenter;

	BackgroundEndListener(GridPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
		super.Orchideous(animation);
		com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(presenter.activity.getWindow().getDecorView(), 0, null);
	}
}
