package com.quaderia.sdk.internal.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A disc in the given color with a white ring whose length shows the time left: remaining of
 * duration milliseconds. Whoever changes remaining calls invalidateSelf.
 */
public final class CountdownDrawable extends PaintedDrawable {
	/**
	 * Total duration in milliseconds.
	 */
	public long duration;
	/**
	 * Remaining time in milliseconds.
	 */
	public long remaining;
	private final Paint discPaint = paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringBounds = new RectF();

	public CountdownDrawable(int durationMs, float density, int color) {
		duration = durationMs;
		remaining = durationMs;
		discPaint.setColor(color);
		ringPaint.setColor(Color.WHITE);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(3.0f * density);
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float radius = Math.min(bounds.width(), bounds.height()) / 2.0f;
		canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, discPaint);
		// A zero duration draws no ring rather than dividing by zero.
		if (duration > 0) {
			float inset = radius - ringPaint.getStrokeWidth();
			ringBounds.set(bounds.exactCenterX() - inset, bounds.exactCenterY() - inset,
					bounds.exactCenterX() + inset, bounds.exactCenterY() + inset);
			float sweep = 360.0f * Math.max(0, Math.min(remaining, duration)) / duration;
			// Starts at twelve o'clock and runs clockwise.
			canvas.drawArc(ringBounds, -90.0f, sweep, false, ringPaint);
		}
	}
}
