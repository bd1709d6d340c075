package com.quaderia.sdk.internal.views;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK's drawn drawables: alpha and colour filter go to every paint made by paint(),
 * and the drawable is translucent.
 */
abstract class PaintedDrawable extends Drawable {
	private final List<Paint> paints = new ArrayList<Paint>();

	/**
	 * A new paint with these flags that follows the drawable's alpha and colour filter.
	 */
	protected final Paint paint(int flags) {
		Paint paint = new Paint(flags);
		paints.add(paint);
		return paint;
	}

	@Override
	public final void setAlpha(int alpha) {
		for (Paint paint : paints) {
			paint.setAlpha(alpha);
		}
		invalidateSelf();
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		for (Paint paint : paints) {
			paint.setColorFilter(colorFilter);
		}
		invalidateSelf();
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
