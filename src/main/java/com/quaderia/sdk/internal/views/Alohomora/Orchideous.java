package com.quaderia.sdk.internal.views.Alohomora;

import android.content.Context;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Cell sizes of the application grid, and how many cells fit a given space.
 */
public final class Orchideous {

	/**
	 * Cell width: 80 dp in pixels.
	 */
	public static int Alohomora(Context context) {
		return DeviceUtils.dpToPx(80, context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Cell height: 100 dp in pixels.
	 */
	public static int Orchideous(Context context) {
		return DeviceUtils.dpToPx(100, context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Gap between cells: 8 dp in pixels.
	 */
	public static int Flipendo(Context context) {
		return DeviceUtils.dpToPx(8, context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Columns that fit the width, counting a gap between each two; at least one.
	 */
	public static int Alohomora(Context context, int width) {
		return Math.max(1, (width + Flipendo(context)) / (Alohomora(context) + Flipendo(context)));
	}

	/**
	 * Rows that fit the height, counting a gap between each two; at least one.
	 */
	public static int Orchideous(Context context, int height) {
		return Math.max(1, (height + Flipendo(context)) / (Orchideous(context) + Flipendo(context)));
	}
}
