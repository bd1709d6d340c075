package com.gartevik.snowman;

import android.content.Context;

/**
 * Entries are {height, width} in landscape and sorted by height in ascending order; the fallback
 * loop depends on that order.
 */
public class ScreenScaler {
	public static final int [][] SCREEN_SIZES = { {320, 480},
												  {480, 800},
												};

	public static int [] currentSize = { 320, 480 };
	public static boolean soundEnabled = true;

	public static float scaleX = 1.0f; //ratio of the selected width to the base width
	public static float scaleY = 1.0f; //ratio of the selected height to the base height
	public static float assetScale = 1.0f;
	public static float uiScale = 1.0f;
	
	public static final void selectScreenSize(Context context)
	{
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;


		for (int i = 0; i < SCREEN_SIZES.length; i++)
		{
			if ((SCREEN_SIZES[i][1] == width) && (SCREEN_SIZES[i][0] == height))
			{
				// Ratios are taken against the previous currentSize. For an 800x480 screen on the
				// first call, scaleX = 800/480 ≈ 1.67 and scaleY = 480/320 = 1.5. A second call
				// returns 1.0.
				scaleX = SCREEN_SIZES[i][1] / (float)currentSize[1];
				scaleY = SCREEN_SIZES[i][0] / (float)currentSize[0];
				currentSize = SCREEN_SIZES[i];

				if (currentSize[0] == 320){
					assetScale = 1.0f;
					uiScale = 1.0f;
				} else {
					assetScale = 1.5f;
					uiScale = 1.5f;
				}
				
				return;
			}
		}

		//couldn't find an exact match for this device
		//pick the largest size whose height does not exceed the screen's,
		//or the first size if none fits

		int targetSize[] = SCREEN_SIZES[0];

		for (int i = 0; i < SCREEN_SIZES.length; i++)
		{
			//match found
			if (SCREEN_SIZES[i][0] == height)
			{
				targetSize = SCREEN_SIZES[i];
				break;
			}

			if (SCREEN_SIZES[i][0] < height)
			{
				//pick preceding device
				targetSize = SCREEN_SIZES[i];
			}
			else if (SCREEN_SIZES[i][0] > height)
			{
				//keep the last smaller size
				break;
			}
		}

		// A 1280x720 screen falls back to {480, 800}, giving about 1.67 and 1.5. A screen 240
		// pixels high keeps {320, 480}.
		scaleX = targetSize[1] / (float)currentSize[1];
		scaleY = targetSize[0] / (float)currentSize[0];
		
		if (targetSize[0] == 320){
			assetScale = 1.0f;
			uiScale = 1.0f;
		} else {
			assetScale = 1.5f;
			uiScale = 1.5f;
		}
		
		currentSize = targetSize;
	}
}
