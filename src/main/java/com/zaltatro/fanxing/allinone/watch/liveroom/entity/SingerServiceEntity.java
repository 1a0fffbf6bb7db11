/*
 * Holds a singer service's effect time in seconds, its duration in minutes and a rank list,
 * through getters and setters.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.List;

public class SingerServiceEntity implements BaseEntity {
    //榜单秒数
    private int effectTime;
    //服务时长单位分钟
    public int duration;

    /**
     * The setter and getter pass the same list reference, with no copy or null check.
     */
    private List<Integer> rankData;

    public int getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(int effectTime) {
        this.effectTime = effectTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<Integer> getRankData() {
        return rankData;
    }

    public void setRankData(List<Integer> rankData) {
        this.rankData = rankData;
    }
}
