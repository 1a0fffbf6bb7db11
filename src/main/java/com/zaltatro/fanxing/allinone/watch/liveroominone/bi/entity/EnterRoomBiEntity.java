package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The report of entering a room from a list.
 */
public class EnterRoomBiEntity extends BaseRoomBiEntity {
    /**
     * Sent as is_pk, and it stays 0 until setIsPk is called.
     */
    @SerializedName("is_pk")
    private int isPk;

    public void setIsPk(int isPk) {
        this.isPk = isPk;
    }
}
