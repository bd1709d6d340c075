package com.quaderia.sdk.internal.presenter.grid;

import android.view.ViewTreeObserver;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Waits for the layout pass that gives the pager its adapter, then attaches the page listener once.
 */
final class ResumeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final GridPresenter presenter;

	ResumeLayoutListener(GridPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onGlobalLayout() {
		DeviceUtils.removeOnGlobalLayoutListener(presenter.views.root, this);
		presenter.addPageListener();
	}
}
