package com.zaltatro.fanxing.allinone.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zaltatro.common.utils.BlurUtils;

/**
 * Blurred backgrounds from cover images.
 */
public class ImageBlurUtils {

    /**
     * Fits the bitmap into maxWidth x maxHeight, shrinks it by sampling, blurs it with radius and
     * lays maskColor over it. Returns null for a null bitmap.
     */
    public static Bitmap createBlurBitmap(Context context, int maskColor, Bitmap source, int maxWidth, int maxHeight,
                                          int radius, int sampling) {
        // A zero-sized bitmap also gives null, which keeps the divisions below from dividing by
        // zero.
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return null;
        }
        // Never scales up. For example, 1080x1920 into 540x960 gives 0.5, and sampling 4 then
        // yields 135x240.
        float scale = Math.min(1f, Math.min(1f * maxWidth / source.getWidth(), 1f * maxHeight / source.getHeight()));
        // At least 1 pixel, so createScaledBitmap is never asked for a zero size.
        int width = Math.max(1, (int) (source.getWidth() * scale / sampling));
        int height = Math.max(1, (int) (source.getHeight() * scale / sampling));
        Bitmap blurred = BlurUtils.blur(Bitmap.createScaledBitmap(source, width, height, true), radius, true);
        // The mask is painted over the blurred pixels, so a translucent colour lets the blur show
        // through.
        new Canvas(blurred).drawColor(maskColor);
        return blurred;
    }
}
