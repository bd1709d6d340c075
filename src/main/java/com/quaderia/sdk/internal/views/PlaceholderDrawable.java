package com.quaderia.sdk.internal.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A square of the given size that shows a grey fill, or the bitmap once one is set. setBitmap
 * swaps the picture in place, so the view showing the drawable needs no new drawable.
 */
public final class PlaceholderDrawable extends PaintedDrawable {
	private final Paint paint = paint(Paint.FILTER_BITMAP_FLAG);
	private final int size;
	private Bitmap bitmap;

	public PlaceholderDrawable(Resources resources, int size) {
		this(resources, null, size);
	}

	public PlaceholderDrawable(Resources resources, Bitmap bitmap, int size) {
		this.bitmap = bitmap;
		this.size = size;
		paint.setColor(Color.argb(255, 79, 79, 79));
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidateSelf();
	}

	@Override
	public final void draw(Canvas canvas) {
		if (bitmap == null) {
			canvas.drawRect(getBounds(), paint);
		} else {
			canvas.drawBitmap(bitmap, null, getBounds(), paint);
		}
	}

	@Override
	public final int getIntrinsicWidth() {
		return size;
	}

	@Override
	public final int getIntrinsicHeight() {
		return size;
	}
}
