package com.zaltatro.fanxing.allinone.base.fastream.entity;

/* Stand-in for the maker's FAStream player SDK: extra data that comes with a stream answer. */
public class StreamExtraEntity {
}
