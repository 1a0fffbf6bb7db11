package com.zaltatro.fanxing.allinone.base.fastream.entity;

/* Stand-in for the maker's FAStream player SDK: a player's state as the player reports it. */
public class StreamInfo {
}
