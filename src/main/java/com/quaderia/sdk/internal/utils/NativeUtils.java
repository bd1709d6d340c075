/*
 * blur copies the bitmap's pixels into an int array, runs blurPass twice and writes the result
 * back. Each pass writes its output transposed. The second pass, called with width and height
 * swapped, therefore blurs the former columns and also restores the original layout in pix. Each
 * pass keeps a ring of 2·radius+1 values per channel and running sums, so the work per pixel does
 * not grow with the radius.
 */
package com.quaderia.sdk.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Image helpers. The blur is done in Java, so there is no native library to load.
 */
public final class NativeUtils {
    /**
     * Empty; calling it has no effect.
     */
    public static void init(Context context) {
    }

    /**
     * Blurs the mutable ARGB_8888 bitmap in place with a stack blur of the given radius in pixels.
     */
    public static void blur(Context context, Bitmap bitmap, int radius) {
        // A radius below 1 leaves the bitmap unchanged.
        if (radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pix, tmp, w, h, radius);
        // The second pass reads tmp as h rows of w, blurs the original columns and writes back
        // into pix in the original layout.
        blurPass(tmp, pix, h, w, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
    }

    // One horizontal stack-blur pass over rows of src, written transposed into dst, so two passes
    // blur both directions.
    private static void blurPass(int[] src, int[] dst, int w, int h, int radius) {
        // The weights 1 … radius+1 … 1 sum to (radius+1)². For example, radius 2 gives 1+2+3+2+1 =
        // 9, so dividing by div turns the weighted sum into an average.
        int div = (radius + 1) * (radius + 1);
        int[] stackA = new int[2 * radius + 1];
        int[] stackR = new int[2 * radius + 1];
        int[] stackG = new int[2 * radius + 1];
        int[] stackB = new int[2 * radius + 1];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            long sumA = 0, sumR = 0, sumG = 0, sumB = 0;
            long inA = 0, inR = 0, inG = 0, inB = 0;
            long outA = 0, outR = 0, outG = 0, outB = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indexes left of 0 are clamped, so the window before the first pixel holds copies
                // of pixel 0.
                int pixel = src[row + Math.min(w - 1, Math.max(0, i))];
                int slot = i + radius;
                // An unsigned shift, so the alpha of an opaque pixel is 255 and not negative.
                stackA[slot] = pixel >>> 24;
                stackR[slot] = (pixel >> 16) & 0xff;
                stackG[slot] = (pixel >> 8) & 0xff;
                stackB[slot] = pixel & 0xff;
                int weight = radius + 1 - Math.abs(i);
                sumA += stackA[slot] * weight;
                sumR += stackR[slot] * weight;
                sumG += stackG[slot] * weight;
                sumB += stackB[slot] * weight;
                // out sums the left half together with the centre, and in sums the right half. As
                // the window moves one step, the weighted sum loses out and gains in.
                if (i > 0) {
                    inA += stackA[slot];
                    inR += stackR[slot];
                    inG += stackG[slot];
                    inB += stackB[slot];
                } else {
                    outA += stackA[slot];
                    outR += stackR[slot];
                    outG += stackG[slot];
                    outB += stackB[slot];
                }
            }
            int sp = radius;
            for (int x = 0; x < w; x++) {
                // Each channel average fits in 8 bits, so the shifts rebuild an ARGB int.
                dst[x * h + y] = (int) (sumA / div) << 24 | (int) (sumR / div) << 16 | (int) (sumG / div) << 8 | (int) (sumB / div);
                sumA -= outA;
                sumR -= outR;
                sumG -= outG;
                sumB -= outB;
                // start is the slot radius to the left of the centre, the oldest value in the
                // ring. It is replaced by the pixel entering at the right edge.
                int start = (sp + radius + 1) % (2 * radius + 1);
                outA -= stackA[start];
                outR -= stackR[start];
                outG -= stackG[start];
                outB -= stackB[start];
                // The index is clamped to w-1, so past the right edge the last pixel repeats.
                int pixel = src[row + Math.min(w - 1, x + radius + 1)];
                stackA[start] = pixel >>> 24;
                stackR[start] = (pixel >> 16) & 0xff;
                stackG[start] = (pixel >> 8) & 0xff;
                stackB[start] = pixel & 0xff;
                inA += stackA[start];
                inR += stackR[start];
                inG += stackG[start];
                inB += stackB[start];
                sumA += inA;
                sumR += inR;
                sumG += inG;
                sumB += inB;
                // The centre moves one slot on, and the new centre value leaves in and joins out.
                sp = (sp + 1) % (2 * radius + 1);
                outA += stackA[sp];
                outR += stackR[sp];
                outG += stackG[sp];
                outB += stackB[sp];
                inA -= stackA[sp];
                inR -= stackR[sp];
                inG -= stackG[sp];
                inB -= stackB[sp];
            }
        }
    }
}
