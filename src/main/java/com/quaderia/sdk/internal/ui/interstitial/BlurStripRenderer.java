/*
 * Builds one blurred strip from up to tileCount images, each scaled to a quarter of width by
 * height and laid side by side. Each render redraws every slot, drawing missing ones as grey
 * placeholders, blurs the strip twice and hands the same bitmap to callback if one is set.
 */
package com.quaderia.sdk.internal.ui.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.quaderia.sdk.internal.utils.NativeUtils;
import com.quaderia.sdk.internal.utils.DeviceUtils;

import timber.log.Timber;

public final class BlurStripRenderer {
    private final Context context;
    private final int tileCount;
    private final int width;
    private final int height;

    private final Bitmap blurredBitmap;

    private final Paint placeholderPaint;

    private final Paint overlayPaint;
    private final Bitmap[] tiles;

    /**
     * Still null while the constructor's first render runs, so that render reaches no listener.
     */
    BlurStripListener callback;

    public BlurStripRenderer(Context context, int tileCount, int width, int height) {
        this.context = context;
        this.tileCount = tileCount;
        this.width = width;
        this.height = height;
        this.overlayPaint = new Paint();
        this.overlayPaint.setColor(Color.argb(170, 255, 255, 255));
        this.overlayPaint.setStyle(Paint.Style.FILL);

        placeholderPaint = new Paint();
        placeholderPaint.setColor(Color.argb(255, 220, 220, 220));
        placeholderPaint.setStyle(Paint.Style.FILL);

        // A tileCount of 0 still gets one slot's width. Example: 3 tiles of 400 by 200 give a 300
        // by 50 bitmap.
        this.blurredBitmap = Bitmap.createBitmap((tileCount != 0 ? tileCount : 1) * width / 4,
                height / 4, Bitmap.Config.ARGB_8888);

        this.tiles = new Bitmap[tileCount];

        render();
    }

    /**
     * Stores the tile at the given index if none is set there yet and renders the blurred image again.
     */
    public final void setTile(int index, Bitmap tile) {
        // Only the first tile for an index counts; later ones for that slot are ignored and skip
        // the render. An index outside 0 to tileCount-1 throws.
        if (tiles[index] == null) {
            tiles[index] = tile;
            render();
        }
    }

    private void render() {
        Timber.d("Rendering updated blur image...");
        long startTime = System.currentTimeMillis();
        // draw every tile into our temporary bitmap
        Canvas croppedBitmapCanvas = new Canvas(blurredBitmap);

        Rect src = new Rect(0, 0, width, height);
        for (int i = 0; i < tileCount; i++) {
            // Slots abut with no gaps: slot i spans width*i/4 to width*(i+1)/4, so with width 400
            // slot 1 covers x 100 to 200.
            Rect dest = new Rect(width * i / 4, 0, (i + 1)  * width / 4, height / 4);
            if (tiles[i] != null) {
                croppedBitmapCanvas.drawBitmap(tiles[i], src, dest, null);
                // A semi-opaque white wash lightens each real tile.
                croppedBitmapCanvas.drawRect(dest, overlayPaint);
            } else {
                croppedBitmapCanvas.drawRect(dest, placeholderPaint);
            }
        }
        // blur it.
        NativeUtils.blur(context, blurredBitmap,
                DeviceUtils.dpToPx(8, context.getResources().getDisplayMetrics().density));
        NativeUtils.blur(context, blurredBitmap,
                DeviceUtils.dpToPx(8, context.getResources().getDisplayMetrics().density));
        long endTime = System.currentTimeMillis();
        Timber.d("Done in " + (endTime - startTime) + " ms.");

        if (callback != null) {
            callback.onStripRendered(blurredBitmap);
        }
    }
}
