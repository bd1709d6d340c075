package com.quaderia.sdk.internal.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * The logo mark: a white disc with a grey "Q", scaled to the bounds. It has no intrinsic size, so
 * a view showing it fills it to its own size.
 */
public final class LogoDrawable extends PaintedDrawable {
	private final Paint discPaint = paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = paint(Paint.ANTI_ALIAS_FLAG);

	public LogoDrawable(Context context) {
		discPaint.setColor(Color.WHITE);
		textPaint.setColor(0xff4f4f4f);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float radius = Math.min(bounds.width(), bounds.height()) / 2.0f;
		canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, discPaint);
		textPaint.setTextSize(radius * 1.2f);
		// The baseline sits below the centre by half the glyph's height.
		float baseline = bounds.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2.0f;
		canvas.drawText("Q", bounds.exactCenterX(), baseline, textPaint);
	}
}
