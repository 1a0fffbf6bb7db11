/*
 * Stand-in for the host app's Glide transformation that draws the image as a plain colour block
 * (colour resource and corner radius given): fills the output with the colour.
 */
package com.zaltatro.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ColorAvatarTransformation extends BitmapTransformation {
    private final int color;
    private final int radius;

    public ColorAvatarTransformation(Context context, int colorRes, int radius) {
        super(context);
        this.color = context.getResources().getColor(colorRes);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, outWidth), Math.max(1, outHeight), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Override
    public String getId() {
        return getClass().getName() + color + radius;
    }
}
