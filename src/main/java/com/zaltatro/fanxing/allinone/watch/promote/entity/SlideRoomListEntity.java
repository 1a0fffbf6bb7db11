/*
 * Holds one entry of a slide room list. It stores the room, kugou and user ids, cover image path,
 * nickname, tag, play uuid and several integer fields. Every field is public and most have plain
 * getters and setters, so callers can read or write either way with the same effect.
 */
package com.zaltatro.fanxing.allinone.watch.promote.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.entity.TagEntity;

public class SlideRoomListEntity implements BaseEntity {
    /**
     * Recommendation type codes kept as public constants for callers to compare against; nothing
     * in this class reads them.
     */
    public static final int RECOMMEND_TYPE_HOT = 7;
    public static final int RECOMMEND_TYPE_BI = 16;
    public static final int RECOMMEND_TYPE_AudienceBuying = 21;
    public static final int RECOMMEND_TYPE_GUESS_LIKE = 26;

    public long roomId;
    public long kugouId;
    public long userId;

    public boolean isGuessLike;
    
    /**
     * Starts as an empty string, so getImgPath and toString give "" rather than null until
     * setImgPath stores another value, and setImgPath(null) still makes it null.
     */
    public String imgPath = "";

    public String getPlayuuid() {
        return playuuid;
    }

    public void setPlayuuid(String playuuid) {
        this.playuuid = playuuid;
    }

    public String playuuid;
    public int business;
    public int liveCast;
    public int roomCast;
    
    public long getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    // 历史进入时间
    public long playedTime;
    
    public int musicType;
    
    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public String nickName;

    public String getImgPath() {
        return imgPath;
    }

    public TagEntity tag;
    public int interval;

    public int getInterval() {
        return interval;
    }

    /**
     * Unlike the other setters it returns this, so calls can chain; new
     * SlideRoomListEntity().setInterval(3).getInterval() gives 3.
     */
    public SlideRoomListEntity setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Prints only four fields; roomId 12, kugouId 34, userId 56 and imgPath "a.png" give
        // SlideRoomListEntity{roomId=12, kugouId=34, userId=56, imgPath='a.png'}.
        return "SlideRoomListEntity{" +
                "roomId=" + roomId +
                ", kugouId=" + kugouId +
                ", userId=" + userId +
                ", imgPath='" + imgPath + '\'' +
                '}';
    }

    public long getKugouId() {
        return kugouId;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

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
}
