/*
 * Sends a toolbar tap into presenter.onBackPressed, so closing takes the same path as a back
 * press.
 */
package com.quaderia.sdk.internal.presenter.grid;

import android.view.View;

/**
 * The toolbar button dismisses the promotion.
 */
final class BannerClickListener implements View.OnClickListener {
	final GridPresenter presenter;

	BannerClickListener(GridPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View view) {
		presenter.onBackPressed();
	}
}
