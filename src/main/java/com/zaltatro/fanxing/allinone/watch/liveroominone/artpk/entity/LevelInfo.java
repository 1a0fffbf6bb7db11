package com.zaltatro.fanxing.allinone.watch.liveroominone.artpk.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * The level of one side of an art PK, as the PK info carries it.
 */
public class LevelInfo implements BaseEntity {
}
