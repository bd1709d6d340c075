package com.quaderia.sdk.internal.views.grid;

import android.content.Context;

import com.quaderia.sdk.internal.utils.DeviceUtils;

/**
 * Cell sizes of the application grid, and how many cells fit a given space.
 */
public final class GridCellMetrics {

	/**
	 * Cell width: 80 dp in pixels.
	 */
	public static int cellWidth(Context context) {
		return DeviceUtils.dpToPx(80, context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Cell height: 100 dp in pixels.
	 */
	public static int cellHeight(Context context) {
		return DeviceUtils.dpToPx(100, context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Gap between cells: 8 dp in pixels.
	 */
	public static int cellGap(Context context) {
		return DeviceUtils.dpToPx(8, context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Columns that fit the width, counting a gap between each two; at least one.
	 */
	public static int columns(Context context, int width) {
		return Math.max(1, (width + cellGap(context)) / (cellWidth(context) + cellGap(context)));
	}

	/**
	 * Rows that fit the height, counting a gap between each two; at least one.
	 */
	public static int rows(Context context, int height) {
		return Math.max(1, (height + cellGap(context)) / (cellHeight(context) + cellGap(context)));
	}
}
