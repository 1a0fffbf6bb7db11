package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The report of leaving a room entered from a list, with the time watched.
 */
public class ExitRoomBiEntity extends BaseRoomBiEntity {
    /**
     * Sent as dur, 0 until set. The unit is whatever the caller passes.
     */
    @SerializedName("dur")
    private long dur;

    public void setDur(long dur) {
        this.dur = dur;
    }
}
