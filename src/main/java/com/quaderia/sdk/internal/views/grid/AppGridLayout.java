package com.quaderia.sdk.internal.views.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

import com.quaderia.sdk.internal.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid view holding the application views
 *
 */
public final class AppGridLayout extends ViewGroup {

	/**
	 * Holds all the applications to be loaded.
	 */
	public List applications = new ArrayList<Object>();
	
	public AppGridLayout(final Context context) {
		super(context);
	}

	/**
	 * Every child is measured to the same exact cell size. This view takes the full size its
	 * parent offers, whatever the spec mode.
	 */
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if(child != null) {
				child.measure(MeasureSpec.makeMeasureSpec(GridCellMetrics.cellWidth(getContext()), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(GridCellMetrics.cellHeight(getContext()), MeasureSpec.EXACTLY));
			}
		}

		widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
		heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

		Timber.d(String.format("[Size] %dx%d.", width, height));
	}

	@Override
	protected final void onLayout(final boolean changed, int l, int t, int r, int b) {
		// Positions are recomputed on every layout pass, so children added later are placed too.
		// Children beyond maxColumns * maxRows still get laid out on further rows.
		if(getChildCount() != 0) {
			int row    = 0;
			int column = 0;

			final int width     = r - l;
			final int height    = b - t;
			final int maxColumns = GridCellMetrics.columns(getContext(), width);
			// When DeviceUtils.isTablet is true, all cells go on one row.
			final int maxRows    = DeviceUtils.isTablet(getContext())? 1 : GridCellMetrics.rows(getContext(), height);

			Timber.d(String.format("[Measure size] %dx%d.", width, height));

			// Centers the grid horizontally by halving the width left after cells and gaps. With
			// width 1000, cell 200, gap 20 and 4 columns: (1000 - 800 - 60) / 2 = 70.
			final int horizontalSpace = ((width  - GridCellMetrics.cellWidth(getContext())  * maxColumns) - (GridCellMetrics.cellGap(getContext()) * (maxColumns - 1))) / 2;
			final int verticalSpace   = (height - GridCellMetrics.cellHeight(getContext()) * maxRows) - (GridCellMetrics.cellGap(getContext()) * (maxRows    - 1));
			// verticalSpace holds the whole leftover height; half of it becomes the top offset, so
			// the grid is centered vertically.
			final int initialTop      = verticalSpace / 2;

			for (int i = 0; i < getChildCount(); i++) {
				final View child = getChildAt(i);
				if(child != null) {
					// calculate new left value.
					l = horizontalSpace + (GridCellMetrics.cellWidth(getContext()) * column) + (GridCellMetrics.cellGap(getContext()) * column);
					r = l + child.getMeasuredWidth();

					// calculate new top value.
					t = initialTop + (GridCellMetrics.cellHeight(getContext()) * row) + (GridCellMetrics.cellGap(getContext()) * row);
					b = t + child.getMeasuredHeight();

					child.layout(l, t, r, b);
					if(++column == maxColumns) {
						column = 0;
						row ++;
					}
				}
			}
		}
	}

	public final List getApplications() {
		return applications;
	}
}
