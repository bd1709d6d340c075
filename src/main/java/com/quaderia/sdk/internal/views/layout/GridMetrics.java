package com.quaderia.sdk.internal.views.layout;

import android.content.Context;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Sizes of the grid promotion's icons.
 */
public final class GridMetrics {

	/**
	 * 56 dp in pixels.
	 */
	public static int iconSize(Context context) {
		return DeviceUtils.dpToPx(56, context.getResources().getDisplayMetrics().density);
	}
}
