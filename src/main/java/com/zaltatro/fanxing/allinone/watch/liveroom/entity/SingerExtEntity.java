package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * The singer tag of a star: whether the star is a singer, the singer level and the live time that
 * counts towards it.
 */
public class SingerExtEntity implements BaseEntity {
    private int isSinger;
    private int level;
    private int duration;

    /**
     * Only the value 1 marks a singer. Level and duration are returned as stored.
     */
    public boolean isSinger() {
        return isSinger == 1;
    }

    public int getLevel() {
        return level;
    }

    public int getDuration() {
        return duration;
    }
}
