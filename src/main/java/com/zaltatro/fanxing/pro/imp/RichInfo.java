package com.zaltatro.fanxing.pro.imp;

/**
 * Rich level progress of a user as the host's profile carries it.
 */
public class RichInfo {
    public long richCurValue;
    public String richCurIcon;
    public long richNextValue;
    public String richNextIcon;
    public double richValue;
}
