package com.quaderia.sdk.internal.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * The trending mark: a white arrow pointing up, scaled to the bounds.
 */
public final class TrendingArrowDrawable extends PaintedDrawable {
	private final Paint paint = paint(Paint.ANTI_ALIAS_FLAG);

	public TrendingArrowDrawable() {
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float width = bounds.width();
		float height = bounds.height();
		// A head over the upper half and a stem a fifth of the width wide below it.
		Path path = new Path();
		path.moveTo(bounds.exactCenterX(), bounds.top + 0.15f * height);
		path.lineTo(bounds.right - 0.2f * width, bounds.top + 0.5f * height);
		path.lineTo(bounds.exactCenterX() + 0.1f * width, bounds.top + 0.5f * height);
		path.lineTo(bounds.exactCenterX() + 0.1f * width, bounds.bottom - 0.15f * height);
		path.lineTo(bounds.exactCenterX() - 0.1f * width, bounds.bottom - 0.15f * height);
		path.lineTo(bounds.exactCenterX() - 0.1f * width, bounds.top + 0.5f * height);
		path.lineTo(bounds.left + 0.2f * width, bounds.top + 0.5f * height);
		path.close();
		canvas.drawPath(path, paint);
	}
}
