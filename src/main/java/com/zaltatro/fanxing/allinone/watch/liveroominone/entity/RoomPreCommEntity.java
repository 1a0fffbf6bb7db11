package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * The room's common pre-enter data; signType 1 marks a KuMao star.
 */
public class RoomPreCommEntity implements BaseEntity {
    /**
     * 1 marks a KuMao star, and it stays 0 when not set.
     */
    public int signType;
}
