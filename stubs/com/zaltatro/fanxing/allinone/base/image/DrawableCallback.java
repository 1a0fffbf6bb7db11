package com.zaltatro.fanxing.allinone.base.image;

import android.graphics.drawable.Drawable;

/* Stand-in for the maker's image loader SDK: told the loaded drawable. */
public interface DrawableCallback {
    void onLoaded(Drawable drawable);
}
