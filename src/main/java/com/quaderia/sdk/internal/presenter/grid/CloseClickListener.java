/*
 * Sends a close-button tap into presenter.onBackPressed, the same exit the background and toolbar
 * taps use.
 */
package com.quaderia.sdk.internal.presenter.grid;

import android.view.View;

/**
 * The close button dismisses the promotion.
 */
final class CloseClickListener implements View.OnClickListener {
	final GridPresenter presenter;

	CloseClickListener(GridPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View view) {
		presenter.onBackPressed();
	}
}
