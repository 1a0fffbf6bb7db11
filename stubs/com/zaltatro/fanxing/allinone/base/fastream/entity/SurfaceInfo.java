package com.zaltatro.fanxing.allinone.base.fastream.entity;

import android.view.Surface;

/* Stand-in for the maker's FAStream player SDK: a render surface with its size. */
public class SurfaceInfo {
    public Surface surface;
    public int width;
    public int height;

    public SurfaceInfo(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }
}
