package com.zaltatro.fanxing.allinone.base.fastream.entity;

/* Stand-in for the maker's FAStream player SDK: proxy timeouts in seconds. */
public class ProxyConfigEntity {
    public float firstTimeout;
    public float secondTimeout;
}
