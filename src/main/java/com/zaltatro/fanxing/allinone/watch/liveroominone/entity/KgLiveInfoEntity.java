package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * Live info of a KuGou live room; streamType 1 is the room's own stream type.
 */
public class KgLiveInfoEntity implements BaseEntity {
    /**
     * 1 is the room's own stream type, and it stays 0 when not set.
     */
    public int streamType;
}
