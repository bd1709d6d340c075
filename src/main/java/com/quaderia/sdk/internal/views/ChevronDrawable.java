package com.quaderia.sdk.internal.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * A chevron in the given color, pointing up when toggled on and down otherwise.
 */
public final class ChevronDrawable extends PaintedDrawable {
	private final Paint paint = paint(Paint.ANTI_ALIAS_FLAG);
	private final boolean toggledOn;

	public ChevronDrawable(Context context, boolean toggledOn, int color) {
		this.toggledOn = toggledOn;
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float width = bounds.width();
		float height = bounds.height();
		paint.setStrokeWidth(Math.min(width, height) / 12.0f);
		// The tip is a tenth of the height above the centre when up, below it when down.
		float tip = toggledOn ? -0.1f * height : 0.1f * height;
		Path path = new Path();
		path.moveTo(bounds.left + 0.3f * width, bounds.exactCenterY() - tip);
		path.lineTo(bounds.exactCenterX(), bounds.exactCenterY() + tip);
		path.lineTo(bounds.right - 0.3f * width, bounds.exactCenterY() - tip);
		canvas.drawPath(path, paint);
	}
}
