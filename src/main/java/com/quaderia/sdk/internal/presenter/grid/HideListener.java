package com.quaderia.sdk.internal.presenter.grid;

import android.view.View;

/**
 * Ends the exit slide: drops the view's hardware layer and finishes the activity without a
 * transition of its own.
 */
final class HideListener extends com.quaderia.sdk.dependencies.Orchideous.Alohomora.Orchideous {
	final GridPresenter presenter;
	final View view;

	HideListener(GridPresenter presenter, View view) {
		this.presenter = presenter;
		this.view = view;
	}

	@Override
	public final void Orchideous(com.quaderia.sdk.dependencies.Orchideous.Alohomora.Alohomora_2 animation) {
		super.Orchideous(animation);
		com.quaderia.sdk.dependencies.v4.view.Erecto.Alohomora(view, 0, null);
		presenter.activity.finish();
		presenter.activity.overridePendingTransition(0, 0);
	}
}
