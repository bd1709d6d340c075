package com.quaderia.sdk.internal.views.metrics;

import android.content.Context;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Size of a promotion's featured icon.
 */
public final class IconMetrics {

	/**
	 * 60 dp in pixels.
	 */
	public static int iconSize(Context context) {
		return DeviceUtils.dpToPx(60, context.getResources().getDisplayMetrics().density);
	}
}
