package com.quaderia.sdk.internal.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Pictures shown where a promotion brings none of its own.
 */
public final class DefaultImages {

	/**
	 * A 120 x 120 grey square with the logo mark on it.
	 */
	public static Bitmap createBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.argb(255, 79, 79, 79));
		LogoDrawable logo = new LogoDrawable(null);
		logo.setBounds(30, 30, 90, 90);
		logo.draw(canvas);
		return bitmap;
	}
}
