/*
 * Holds live forecast settings as a data bean: text content, an expiry message, three flags and
 * three time values. The time getters multiply the stored number by 1000, while setters store
 * whatever they are given, so the read value is the stored value scaled up.
 */
package com.zaltatro.fanxing.allinone.watch.liveforecast;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class LiveForecastConfigBean implements BaseEntity {
    /**
     * Starts as an empty string, so a fresh bean never returns null here unless a setter passes
     * null.
     */
    private String content = "";
    private long startTime;
    private long endTime;
    private boolean openType;
    private boolean contentSwitch;
    private boolean ontime;
    private long nextLiveTime;
    private String expireMsg = "";

    /**
     * Multiplies in long arithmetic, so a stored 1600000000 comes back as 1600000000000 without
     * int overflow. Passing this result back into setStartTime would scale it a second time.
     */
    public long getStartTime() {
        return startTime * 1000L;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime * 1000L;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isOpenType() {
        return openType;
    }

    public void setOpenType(boolean openType) {
        this.openType = openType;
    }

    public boolean isContentSwitch() {
        return contentSwitch;
    }

    public void setContentSwitch(boolean contentSwitch) {
        this.contentSwitch = contentSwitch;
    }

    public boolean isOntime() {
        return ontime;
    }

    public void setOntime(boolean ontime) {
        this.ontime = ontime;
    }

    public long getNextLiveTime() {
        return nextLiveTime * 1000L;
    }

    public void setNextLiveTime(long nextLiveTime) {
        this.nextLiveTime = nextLiveTime;
    }

    public String getExpireMsg() {
        return expireMsg;
    }

    public void setExpireMsg(String expireMsg) {
        this.expireMsg = expireMsg;
    }
}
