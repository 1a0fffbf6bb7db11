/*
 * Holds the data used when entering a live room. It has top-level type fields and two nested
 * records: NormalRoomInfo for an ordinary room and MobileLiveRoomInfo for a mobile live room, plus
 * OfficialMesg nested inside the normal record. The getters return the fields unchanged, with no
 * null substitution or range checks, so callers must expect null objects, null strings and
 * unchecked codes. The nested classes are non-static inner classes, so creating one with new
 * requires an enclosing LiveRoomInOneEnterRoomInfo instance.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.module.mobilelive.SingerInfoEntity;

import java.util.List;

/**
 * 临时entity 进房间
 */

public class LiveRoomInOneEnterRoomInfo implements BaseEntity {
    public int type;//1-明星 2-普通 3-音频
    public int roomType;
    public int liveType;//1-普通直播 2-手机直播
    public int transientStatus;
    public long times;
    /**
     * Where the room was entered from, as the starting intent named it; null when not set.
     */
    public String source;
    /**
     * Neither room record is created by this class, so either may be null, and getNormalRoomInfo
     * or getMobileLiveRoomInfo then returns null.
     */
    public NormalRoomInfo normalRoomInfo;
    public MobileLiveRoomInfo mobileLiveRoomInfo;

    /**
     * Has no default value, so it is null until assigned.
     */
    public List<Integer> roomTag; //右上角标，如“音频”，“连麦”

    public MobileLiveRoomInfo getMobileLiveRoomInfo() {
        return mobileLiveRoomInfo;
    }

    public String getSource() {
        return source;
    }

    public NormalRoomInfo getNormalRoomInfo() {
        return normalRoomInfo;
    }

    public void resetSingerId() {

    }

    /**
     * Data for an ordinary room. Every getter returns its field as stored, so the String getters
     * can return null and the int codes are not range-checked.
     */
    public class NormalRoomInfo implements BaseEntity {
        public int fansCount;//粉丝数
        public long kugouId;//主持人KugouID
        public int liveTypeStatus;//（显示：音频）直播类型：0-普通1-音频2-连麦
        public int limitType;//限制类型：0-无限制1-等级限制2-粉丝后制（未写）
        public int limitValue;//等级，粉丝后值
        public int roomId;//房间ID
        public int specialType;//房间类型：0-普通1-文化宫2-明星
        public int starLevel;//主持人等级
        public int type;//房间类型：1-热门2-文化宫3-明星4-个人5-钻石高级版6-钻石普通版
        public long userId;//主持人userId
        public int signType;
        public long totalStarNum;//飞扬币
        public String imgPath;//图片路径
        public String nickName;//主播名字
        public String privateMesg;//密码
        public String publicMesg;//公告信息
        public String url;//房间链接
        public String userLogo;//主播头像
        /**
         * Kept as a raw String; nothing in this class parses it.
         */
        public String switchJsonStr;
        /**
         * May be null; this class never creates one.
         */
        public OfficialMesg officialMesg;
        public SingerInfoEntity singerInfo;//话题信息

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getLimitType() {
            return limitType;
        }

        public int getLimitValue() {
            return limitValue;
        }

        public String getPrivateMesg() {
            return privateMesg;
        }

        public String getPublicMesg() {
            return publicMesg;
        }

        public int getFansCount() {
            return fansCount;
        }

        public String getNickName() {
            return nickName;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public long getTotalStarNum() {
            return totalStarNum;
        }

        public String getSwitchJsonStr() {
            return switchJsonStr;
        }

        public long getKugouId() {
            return kugouId;
        }

        public int getRoomId() {
            return roomId;
        }

        public OfficialMesg getOfficialMesg() {
            return officialMesg;
        }

        public SingerInfoEntity getSingerInfo() {
            return singerInfo;
        }
    }

    /**
     * The strings start as "" and kugouId as 0L, so a field that is never assigned reads as empty
     * instead of null.
     */
    public class OfficialMesg implements BaseEntity {
        public int appRoomId;
        public int appRoomType;
        public String appLink = "";
        public String appCllectionTitle = "";
        public int appCllectionId;
        public int specialCllectionId;
        public int appLinkType;
        public long kugouId = 0L;
        public int appTopicNums;
        public String content = "";

    }

    /**
     * Data for a mobile live room. censored is the only field with a setter; every other field is
     * read through a getter that returns it unchanged.
     */
    public class MobileLiveRoomInfo implements BaseEntity {
        public int roomId;
        public long fxId;
        public String imgPath;
        public int isHot;
        public long roomPopularity;
        public String userLogo;
        public String location; // 位置
        public String title;
        public long beginTime;
        public String nickName;
        public long kugouId;//主持人KugouID
        /**
         * Both start at 0, so a reader sees 0 when no size was assigned.
         */
        public int length = 0;
        public int width = 0;
        public int singerId = 0;
        /**
         * Starts at 0 when never assigned, which by the field's own comment is the "under review"
         * code.
         */
        public int censored;//内容审核状态：0-审核中1-正常2-打码3-下架

        public long getBeginTime() {
            return beginTime;
        }

        public long getKugouId() {
            return kugouId;
        }

        /**
         * Returns fxId even though the getter name differs from the field name.
         */
        public long getStarFxId() {
            return fxId;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getTitle() {
            return title;
        }

        public String getLocation() {
            return location;
        }

        public long getRoomPopularity() {
            return roomPopularity;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getCensored() {
            return censored;
        }

        /**
         * Stores any int as given, with no check against the listed codes.
         */
        public void setCensored(int censored) {
            this.censored = censored;
        }
    }
}
