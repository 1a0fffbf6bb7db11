/*
 * Holds one mv entry with mostly public fields, plus stream type and live mode kept private behind
 * getters and setters. isAllowFullScreen combines those two to decide whether full screen is
 * allowed. String fields start as "", and the getters still guard against null because the public
 * fields can be set to null from outside. It is Serializable, so an instance can be passed in a
 * Bundle or Intent, and toString prints most fields for logging.
 */
package com.zaltatro.fanxing.allinone.watch.mv.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.io.Serializable;

public class MvInfo implements BaseEntity, Serializable {

    /**
     * Values for liveMode: a single screen, a left-right split, or a big-small layout.
     */
    public static final int LIVEMODE_SINGLE_SCREEN = 0;
    public static final int LIVEMODE_LEFTRIGHT_SCREEN = 1;
    public static final int LIVEMODE_BIGSMALL_SCREEN = 2;

    /**
     * Values for streamType, from ordinary to super definition.
     */
    public static final int STREAMTYPE_ORDINARY_DEFINITION = 0;
    public static final int STREAMTYPE_HIGH_DEFINITION = 1;
    public static final int STREAMTYPE_SUPER_DEFINITION = 2;

    public long degrees;
    public int upDownRank;

    public int shareCnt;

    public int dailyRank;
    public int actorFansCnt;

    public long shortRoomId;
    public long mvId;
    /**
     * The strings default to "", not null, when an instance is built directly.
     */
    public String title = "";
    public String actorNickName = "";
    public String actorName = "";
    public String actorImgUrl = "";
    public String directorName = "";
    public String coverUrl = "";
    public String playUrl = "";
    public String playUrlVertical = "";
    public String description = "";
    public String recommendReason = "";
    public int roomId;
    public int isLive;
    public int duration;
    public int addTime;
    public int playCnt;
    public int commentCnt;
    public int likeCnt;
    public long size;

    /**
     * A plain state flag with no logic in this class.
     */
    public boolean isPlaying;
    public long actorKugouId;
    public long actorUserId;
    public long directorKugouId;
    public long directorUserId;
    public int layout;

    /**
     * Defaults are super definition on a single screen, so a new instance allows full screen until
     * either value is changed.
     */
    private int streamType = STREAMTYPE_SUPER_DEFINITION;
    private int liveMode = LIVEMODE_SINGLE_SCREEN;

    /**
     * Both conditions must hold: with streamType 2 and liveMode 0 the result is true, but
     * streamType 1 with liveMode 0, or streamType 2 with liveMode 1, gives false.
     */
    public boolean isAllowFullScreen() {
        return streamType == STREAMTYPE_SUPER_DEFINITION && liveMode == LIVEMODE_SINGLE_SCREEN;
    }

    public int getStreamType() {
        return streamType;
    }

    /**
     * No range check: any int is stored, and values other than 2 make isAllowFullScreen false.
     */
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getLiveMode() {
        return liveMode;
    }

    /**
     * Any value other than 0 makes isAllowFullScreen false.
     */
    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getActorImgUrl() {
        return actorImgUrl == null ? "" : actorImgUrl;
    }

    public String getActorName() {
        return actorName == null ? "" : actorName;
    }


    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getCoverUrl() {
        return coverUrl == null ? "" : coverUrl;
    }

    /**
     * Fields are printed directly, so a null string shows as "null"; shortRoomId, size, isPlaying,
     * streamType and liveMode are left out.
     */
    @Override
    public String toString() {
        return "MvInfo{" +
                "mvId=" + mvId +
                ", title='" + title + '\'' +
                ", actorNickName='" + actorNickName + '\'' +
                ", actorName='" + actorName + '\'' +
                ", actorImgUrl='" + actorImgUrl + '\'' +
                ", actorFansCnt=" + actorFansCnt +
                ", actorKugouId=" + actorKugouId +
                ", actorUserId=" + actorUserId +
                ", directorName='" + directorName + '\'' +
                ", directorKugouId=" + directorKugouId +
                ", directorUserId=" + directorUserId +
                ", addTime=" + addTime +
                ", duration=" + duration +
                ", coverUrl='" + coverUrl + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", playUrlVertical='" + playUrlVertical + '\'' +
                ", layout=" + layout +
                ", playCnt=" + playCnt +
                ", commentCnt=" + commentCnt +
                ", likeCnt=" + likeCnt +
                ", degrees=" + degrees +
                ", upDownRank=" + upDownRank +
                ", description='" + description + '\'' +
                ", recommendReason='" + recommendReason + '\'' +
                ", roomId=" + roomId +
                ", isLive=" + isLive +
                ", shareCnt=" + shareCnt +
                ", dailyRank=" + dailyRank +
                '}';
    }
}
