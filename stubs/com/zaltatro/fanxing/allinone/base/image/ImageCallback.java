package com.zaltatro.fanxing.allinone.base.image;

/* Stand-in for the maker's image loader SDK: told the loaded image (a Drawable) once it is shown. */
public interface ImageCallback {
    void onResult(Object result);
}
