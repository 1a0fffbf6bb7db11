/*
 * Exit-event tracking parameters: the inherited slide-room keys plus the watch duration under JSON
 * key "dur".
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间卡片退场事件打点参数
 */
public class SlideExitRoomBiEntity extends BaseSlideRoomBiEntity {

    @SerializedName("dur")
    private long dur;       // 直播间观看时长

    public long getDur() {
        return dur;
    }

    public void setDur(long dur) {
        this.dur = dur;
    }
}
