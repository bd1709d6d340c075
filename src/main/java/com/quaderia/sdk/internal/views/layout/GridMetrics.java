package com.quaderia.sdk.internal.views.layout;

import android.content.Context;

import com.quaderia.sdk.internal.utils.Scruge;

/**
 * Sizes of the grid promotion's icons.
 */
public final class GridMetrics {

	/**
	 * 56 dp in pixels.
	 */
	public static int iconSize(Context context) {
		return Scruge.Orchideous(56, context.getResources().getDisplayMetrics().density);
	}
}
