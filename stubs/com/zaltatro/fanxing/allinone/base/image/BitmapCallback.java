package com.zaltatro.fanxing.allinone.base.image;

import android.graphics.Bitmap;

/* Stand-in for the maker's image loader SDK: told the loaded bitmap. */
public interface BitmapCallback {
    void onLoaded(Bitmap bitmap);
}
