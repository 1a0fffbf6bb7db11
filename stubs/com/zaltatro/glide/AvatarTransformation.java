/*
 * Stand-in for the host app's Glide avatar transformation (a blurred, dimmed avatar used as a page
 * background): blurs the image with BlurUtils.
 */
package com.zaltatro.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.common.utils.BlurUtils;

public class AvatarTransformation extends BitmapTransformation {
    public AvatarTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BlurUtils.blur(toTransform, 8, false);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
