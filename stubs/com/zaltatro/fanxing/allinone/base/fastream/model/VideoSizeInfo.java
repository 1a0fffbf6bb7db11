package com.zaltatro.fanxing.allinone.base.fastream.model;

/* Stand-in for the maker's FAStream player SDK: the video size and the size it is shown at. */
public class VideoSizeInfo {
    public int videoWidth;
    public int videoHeight;
    public int displayWidth;
    public int displayHeight;
}
