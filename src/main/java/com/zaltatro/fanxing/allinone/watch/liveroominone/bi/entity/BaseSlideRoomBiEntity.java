/*
 * Base set of slide-room tracking parameters for subclasses to extend. @SerializedName maps each
 * field to its JSON key (live_type, rm_type, is_pk, source_id) when Gson writes or reads it.
 * Subclasses add their own keys.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 上下左右直播间打点Entity子类需要继承的基类
 */

public class BaseSlideRoomBiEntity extends BaseBiEntity {

    @SerializedName("live_type")
    public int liveCast;

    @SerializedName("rm_type")
    public int roomCast;

    /**
     * Unlike the other three fields, this one is private and can only be set through its
     * accessors. Gson still writes it, because Gson reads fields directly.
     */
    @SerializedName("is_pk")
    private int isPk;

    @SerializedName("source_id")
    public int slideSourceId;

    public int getLiveCast() {
        return liveCast;
    }

    public void setLiveCast(int liveCast) {
        this.liveCast = liveCast;
    }

    public int getRoomCast() {
        return roomCast;
    }

    public void setRoomCast(int roomCast) {
        this.roomCast = roomCast;
    }

    public int getSlideSourceId() {
        return slideSourceId;
    }

    public void setSlideSourceId(int slideSourceId) {
        this.slideSourceId = slideSourceId;
    }

    public int getIsPk() {
        return isPk;
    }

    public void setIsPk(int isPk) {
        this.isPk = isPk;
    }
}
