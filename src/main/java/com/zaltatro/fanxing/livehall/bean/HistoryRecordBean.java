package com.zaltatro.fanxing.livehall.bean;

/**
 * One room of the watch history.
 */
public class HistoryRecordBean {
    public long roomId;
    public long kugouId;
    public long userId;
    public String nickName;
    public String imgPath;
    public String userLogo;
    /** 1 live, 0 not live. */
    public int status;
    /** 1 a mobile room, 0 a PC room. */
    public int liveType;
    public long viewerNum;

    /**
     * Only status 1 counts as live.
     */
    public boolean isLive() {
        return status == 1;
    }
}
