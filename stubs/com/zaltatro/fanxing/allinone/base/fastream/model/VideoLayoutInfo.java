package com.zaltatro.fanxing.allinone.base.fastream.model;

/* Stand-in for the maker's FAStream player SDK: where the video is drawn inside the player view. */
public class VideoLayoutInfo {
    public int left;
    public int top;
    public int width;
    public int height;
}
