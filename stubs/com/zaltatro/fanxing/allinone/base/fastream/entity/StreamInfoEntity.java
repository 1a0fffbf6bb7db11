package com.zaltatro.fanxing.allinone.base.fastream.entity;

/* Stand-in for the maker's FAStream player SDK: a stream's video format. */
public class StreamInfoEntity {
    public int width;
    public int height;
    public int[] frameRates;
    public int type;
}
