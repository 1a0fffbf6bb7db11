package com.zaltatro.fanxing.allinone.base.fastream.entity;

/* Stand-in for the maker's FAStream player SDK: the live state of a channel room (2 = living). */
public class LiveState {
    public int state;
}
