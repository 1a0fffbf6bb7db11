package com.zaltatro.fanxing.allinone.watch.liveroominone.artpk.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * A PK running without a mic link; the room only checks whether one is set.
 */
public class NoLinksPkInfo implements BaseEntity {
}
