/*
 * Builds one grid cell in its constructor as a vertical stack centred horizontally. A square icon
 * sized by GridMetrics sits above a text label that fills the cell's width. The cell keeps no
 * references to its children after construction, so changing the icon or text later means building
 * a new cell.
 */
package com.quaderia.sdk.internal.views.grid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderia.sdk.internal.utils.DeviceUtils;
import com.quaderia.sdk.internal.views.layout.GridMetrics;

/**
 * One cell of the application grid: the icon above its label.
 */
public final class GridCellView extends LinearLayout {

	public GridCellView(Context context, String text, int color, Drawable icon) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		ImageView iconView = new ImageView(context);
		// The same size is used for width and height, and FIT_CENTER keeps the drawable's aspect
		// ratio inside that square.
		int iconSize = GridMetrics.iconSize(context);
		iconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iconView.setImageDrawable(icon);
		addView(iconView);

		TextView label = new TextView(context);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.topMargin = DeviceUtils.dpToPx(4, density);
		label.setLayoutParams(labelParams);
		label.setText(text);
		label.setTextColor(color);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		label.setGravity(Gravity.CENTER_HORIZONTAL);
		// A long label stops at two lines and ends in an ellipsis, so the label never grows taller
		// than two lines of 12 sp text.
		label.setMaxLines(2);
		label.setEllipsize(TextUtils.TruncateAt.END);
		addView(label);
	}
}
