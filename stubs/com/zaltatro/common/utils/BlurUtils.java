/*
 * Stand-in for the host app's BlurUtils (also reached as fromPkRoom): a box blur on a scaled copy
 * of the bitmap.
 */
package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public class BlurUtils {
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = Math.max(1, Math.min(radius, Math.max(w, h) / 2));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, w, h, r, true);
        boxPass(pixels, w, h, r, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with its neighbours within r along rows (or columns). */
    private static void boxPass(int[] px, int w, int h, int r, boolean rows) {
        int lines = rows ? h : w;
        int len = rows ? w : h;
        int[] out = new int[len];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = px[rows ? line * w + k : k * w + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[i] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
            for (int i = 0; i < len; i++) {
                px[rows ? line * w + i : i * w + line] = out[i];
            }
        }
    }

    /** Scales the bitmap down by the sampling factor, blurs it and scales it to the out size. */
    public static Bitmap blurBitmap(Context context, int radius, Bitmap source, int outWidth, int outHeight,
                                    int sampling, int unused) {
        if (source == null) {
            return null;
        }
        int s = Math.max(1, sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / s),
                Math.max(1, source.getHeight() / s), true);
        Bitmap blurred = blur(small, radius, true);
        return Bitmap.createScaledBitmap(blurred, Math.max(1, outWidth), Math.max(1, outHeight), true);
    }

    public static Bitmap blur(Activity activity, Bitmap source, int width, int height) {
        return blurBitmap(activity, 20, source, width > 0 ? width : source.getWidth(),
                height > 0 ? height : source.getHeight(), 8, 0);
    }
}
