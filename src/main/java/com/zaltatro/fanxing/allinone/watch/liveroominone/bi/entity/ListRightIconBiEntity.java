/*
 * Four flags fixed at construction. Three of them can be read through getters.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class ListRightIconBiEntity implements BaseEntity {

    private boolean pk;
    private boolean red;
    private boolean luckycoin;
    private boolean hasCmdPacket;

    public boolean isPk() {
        return pk;
    }

    public boolean isRed() {
        return red;
    }

    public boolean isLuckycoin() {
        return luckycoin;
    }

    /**
     * No setters exist, so the flags keep the values passed here for the life of the object.
     */
    public ListRightIconBiEntity(boolean pk, boolean red, boolean luckycoin, boolean hasCmdPacket) {
        this.pk = pk;
        this.red = red;
        this.luckycoin = luckycoin;
        this.hasCmdPacket = hasCmdPacket;
    }
}
