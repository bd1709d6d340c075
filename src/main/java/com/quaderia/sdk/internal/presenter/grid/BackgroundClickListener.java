package com.quaderia.sdk.internal.presenter.grid;

import android.view.View;

/**
 * A tap on the background outside the slider dismisses the promotion.
 */
final class BackgroundClickListener implements View.OnClickListener {
	final GridPresenter presenter;

	BackgroundClickListener(GridPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View view) {
		presenter.onBackPressed();
	}
}
