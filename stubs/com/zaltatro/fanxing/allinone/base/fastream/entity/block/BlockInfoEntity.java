package com.zaltatro.fanxing.allinone.base.fastream.entity.block;

/* Stand-in for the maker's FAStream player SDK: one stutter (block) record of a player. */
public class BlockInfoEntity {
}
