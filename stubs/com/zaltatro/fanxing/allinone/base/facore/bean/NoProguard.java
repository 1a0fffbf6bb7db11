package com.zaltatro.fanxing.allinone.base.facore.bean;

/* Stand-in for the maker's core SDK: the marker of classes kept from obfuscation. */
public interface NoProguard {
}
