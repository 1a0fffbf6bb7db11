package com.zaltatro.fanxing.allinone.base.fastream.entity;

/* Stand-in for the maker's FAStream player SDK: a proxy rule of the config source. */
public class RuleEntity {
}
