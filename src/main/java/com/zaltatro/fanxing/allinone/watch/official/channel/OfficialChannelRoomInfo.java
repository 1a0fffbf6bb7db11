/*
 * Holds the data of an official live channel room and, nested in it, the anchor shown in that
 * room, as plain fields whose getters and setters pass values through unchanged. The only
 * read-time logic is in the two title-colour getters, which replace an empty value with a fixed
 * default gradient colour. A static helper builds a filled-in sample from the current user, and
 * both classes print their fields through toString.
 */
package com.zaltatro.fanxing.allinone.watch.official.channel;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.module.mobilelive.SingerInfoEntity;

/**
 * 官方直播频道实体
 */
public class OfficialChannelRoomInfo implements BaseEntity {
    private long roomId;//房间id
    private String channelShortId;//直播频道短id
    /**
     * Starts as an empty string rather than null, so getChannelName returns "" until something is
     * set, but setChannelName(null) still stores null.
     */
    private String channelName = "";//频道名字
    private long roomType;//直播间类型
    private String channelPicture;//频道的配置的图片
    private String titleColorStart;//title的渐变颜色开始色值，#0011FF
    private String titleColorEnd;//title的渐变颜色结束色值，#00CC77
    private long roomStarId;//房间所属主播的酷狗id
    /**
     * Same empty-string default as channelName, and setChannelSummary(null) still makes
     * getChannelSummary return null.
     */
    private String channelSummary = "";//频道说明文案
    private OfficialChannelStarInfo starInfo;//主播信息
    /**
     * There is no setter for this field, so getSharePicture returns null unless the field is
     * filled some other way.
     */
    private String sharePicture;//直播间分享图片
    private String guidance; //上麦引导气泡

    public String getGuidance() {
        return guidance;
    }

    public void setGuidance(String guidance) {
        this.guidance = guidance;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setChannelShortId(String channelShortId) {
        this.channelShortId = channelShortId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setRoomType(long roomType) {
        this.roomType = roomType;
    }

    public void setChannelPicture(String channelPicture) {
        this.channelPicture = channelPicture;
    }

    public void setTitleColorStart(String titleColorStart) {
        this.titleColorStart = titleColorStart;
    }

    public void setTitleColorEnd(String titleColorEnd) {
        this.titleColorEnd = titleColorEnd;
    }

    public void setRoomStarId(long roomStarId) {
        this.roomStarId = roomStarId;
    }

    public void setChannelSummary(String channelSummary) {
        this.channelSummary = channelSummary;
    }


    public long getRoomId() {
        return roomId;
    }

    public String getChannelShortId() {
        return channelShortId;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getRoomType() {
        return roomType;
    }

    public String getChannelPicture() {
        return channelPicture;
    }

    /**
     * Returns the stored value unless TextUtils.isEmpty finds it null or "", in which case it
     * falls back to "#0011FF". A blank string such as " " is not empty and is returned as it is.
     */
    public String getTitleColorStart() {
        if (TextUtils.isEmpty(titleColorStart)) {
            return "#0011FF";
        }
        return titleColorStart;
    }

    /**
     * Same rule as getTitleColorStart with the fallback "#00CC77", so callers always get a
     * non-empty pair of gradient ends even when neither colour was set.
     */
    public String getTitleColorEnd() {
        if (TextUtils.isEmpty(titleColorEnd)) {
            return "#00CC77";
        }
        return titleColorEnd;
    }

    public long getRoomStarId() {
        return roomStarId;
    }

    public String getChannelSummary() {
        return channelSummary;
    }

    public OfficialChannelStarInfo getStarInfo() {
        return starInfo;
    }

    public void setStarInfo(OfficialChannelStarInfo starInfo) {
        this.starInfo = starInfo;
    }

    public String getSharePicture() {
        return sharePicture;
    }

    /**
     * Writes the fields directly instead of going through the setters. The picture comes from the
     * current user's logo and roomStarId from the current user id, so
     * GlobalUserFacade.getCurrentUser() must return a user. starInfo, sharePicture and guidance
     * stay null.
     */
    public static OfficialChannelRoomInfo getTestData(){
        OfficialChannelRoomInfo info = new OfficialChannelRoomInfo();
        info.roomId = 1013791;
        info.channelShortId = "321";
        info.channelName = "测试频道房";
        info.roomType = 1;
        info.channelPicture = GlobalUserFacade.getCurrentUser().getUserLogo();
        info.titleColorStart = "#123421";
        info.titleColorEnd = "#00ff00";
        info.roomStarId = GlobalUserFacade.getUserId();
        info.channelSummary = "听歌就来测试频道房";
        return info;
    }

    /**
     * Prints the raw titleColorStart and titleColorEnd fields rather than the getters, so an unset
     * colour shows as null here even though the getters would return the defaults.
     */
    @Override
    public String toString() {
        return "OfficialChannelRoomInfo{" +
                "roomId=" + roomId +
                ", channelShortId='" + channelShortId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", roomType=" + roomType +
                ", channelPicture='" + channelPicture + '\'' +
                ", titleColorStart='" + titleColorStart + '\'' +
                ", titleColorEnd='" + titleColorEnd + '\'' +
                ", roomStarId=" + roomStarId +
                ", channelSummary='" + channelSummary + '\'' +
                ", starInfo=" + starInfo +
                '}';
    }

    //主播信息
    public static class OfficialChannelStarInfo implements BaseEntity {
        /**
         * Anchor shown in the room: the first five fields are reached through setters and getters,
         * while singerInfo, privateMesg, fansCount and starLevel are public and are read or
         * written directly.
         */
        private long userId;//用户id
        private long kugouId;//酷狗id
        private String nickName;//昵称
        private String userLogo;//头像
        private long roomId;//房间id
        public SingerInfoEntity singerInfo;//认证
        public String privateMesg;//简介
        public int fansCount;//粉丝数量
        public int starLevel;//当前主播的等级

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setKugouId(long kugouId) {
            this.kugouId = kugouId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public long getUserId() {
            return userId;
        }

        public long getKugouId() {
            return kugouId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public long getRoomId() {
            return roomId;
        }

        @Override
        public String toString() {
            // String concatenation prints "null" for an unset nickName, userLogo, singerInfo or
            // privateMesg instead of failing.
            return "OfficialChannelStarInfo{" +
                    "userId=" + userId +
                    ", kugouId=" + kugouId +
                    ", nickName='" + nickName + '\'' +
                    ", userLogo='" + userLogo + '\'' +
                    ", roomId=" + roomId +
                    ", singerInfo=" + singerInfo +
                    ", privateMesg='" + privateMesg + '\'' +
                    ", fansCount=" + fansCount +
                    '}';
        }
    }

}
