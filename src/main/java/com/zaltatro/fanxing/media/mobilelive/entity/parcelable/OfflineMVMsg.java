/*
 * Message that carries an MV playback status and, depending on which constructor is used, either a
 * play URL or a flag for the live-to-offline switch.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * 轮播间播放MV的消息
 */
public class OfflineMVMsg implements BaseInterModuleMsg{

    /**状态 0：正在开播，切到视频直播模式
     *      1：正在播放中，比如轮播间 或 结束演唱，播放
     *      2：没有MV，去该歌手正在演唱的直播间 或者 该歌手直播间
     */
    private int status;
    private String mvPlayUrl = "";
    /**
     * These values match the 0, 1 and 2 cases described for status, and nothing checks that status
     * holds one of them.
     */
    public static final int STATUS_MV_MODE = 0;
    public static final int STATUS_PLAY_MV = 1;
    public static final int STATUS_NO_MV = 2;


    /**
     * 是否是从轮播间切到演唱中
     */
    public boolean isFromLiveToOffline;


    /**
     * Leaves isFromLiveToOffline false. A null mvPlayUrl is stored as given and replaces the
     * initial value.
     */
    public OfflineMVMsg(int status, String mvPlayUrl) {
        this.status = status;
        this.mvPlayUrl = mvPlayUrl;
    }

    /**
     * Leaves mvPlayUrl at its field initializer value, so use this form only when no URL is
     * needed.
     */
    public OfflineMVMsg(int status, boolean isFromLiveToOffline) {
        this.status = status;
        this.isFromLiveToOffline = isFromLiveToOffline;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMvPlayUrl() {
        return mvPlayUrl;
    }

    public void setMvPlayUrl(String mvPlayUrl) {
        this.mvPlayUrl = mvPlayUrl;
    }
}
