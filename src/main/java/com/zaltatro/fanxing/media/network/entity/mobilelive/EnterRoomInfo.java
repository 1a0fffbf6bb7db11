/*
 * A response holder for entering a room. It carries a type plus two nested payloads, one shaped
 * for mobile live rooms and one for normal rooms. The classes only store public fields and expose
 * plain getters, apart from a single setter for the censored value. Nothing here reads type to
 * choose which payload is filled in.
 */
package com.zaltatro.fanxing.media.network.entity.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 进入房间信息，包含移动直播间和普通直播间两种数据
 */
public class EnterRoomInfo implements BaseEntity{
    /**
     * The public no-argument constructor lets the object be created empty and filled field by
     * field.
     */
    public EnterRoomInfo() {
    }
    /**
     * 直播间类型
     */
    public int type;
    /**
     * 移动直播数据对象
     */
    public MobileLiveRoomInfo mobileLiveRoomInfo;
    /**
     * 普通直播数据对象
     */
    public NormalRoomInfo normalRoomInfo;

    /**
     * This is a non-static inner class, so creating an instance requires an enclosing
     * EnterRoomInfo instance.
     */
    public class MobileLiveRoomInfo implements BaseEntity{
        public MobileLiveRoomInfo() {
        }

        /**
         * 歌手ID（区别于 kugouId）
         */
        public int singerId = 0;
        /**
         * 直播开始时间
         */
        public long beginTime;
        /**
         * 酷狗id
         */
        public long kugouId;
        /**
         * 主播id
         */
        public long fxId;
        /**
         * 房间id
         */
        public int roomId;
        /**
         * 用户昵称
         */
        public String nickName;
        /**
         * 用户头像
         */
        public String userLogo;
        /**
         * 房间标题
         */
        public String  title;
        /**
         * 位置
         */
        public String location;
        /**
         * 房间人气值
         */
        public long roomPopularity;
        /**
         * 图片存储路径
         */
        public String imgPath;
        /**
         * 审查状态
         */
        public int censored;
        /**
         *  直播视频宽
         */
        public int width;
        /**
         * 直播视频高
         */
        public int length;

        /**
         * Each getter returns its public field unchanged, so reading the field directly gives the
         * same value.
         */
        public long getBeginTime() {
            return beginTime;
        }

        public long getKugouId() {
            return kugouId;
        }

        /**
         * The getter name differs from the field it reads: it returns fxId.
         */
        public long getStarFxId() {
            return fxId;
        }

        /**
         * The room id is an int here, while kugouId and fxId are longs.
         */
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
         * This is the only setter in the class, so censored is the one value meant to be changed
         * after loading through an accessor.
         */
        public void setCensored(int censored) {
            this.censored = censored;
        }
    }
    /**
     * A separate inner type from NormalRoomInfos.NormalRoomInfo. It adds singerId, photoPath and
     * roomId to the same set of fields.
     */
    public class NormalRoomInfo implements BaseEntity{
        public NormalRoomInfo() {
        }

        /**
         * 歌手ID（区别于 kugouId）
         */
        public int singerId = 0;

        /**
         * This type belongs to the nested room object and is distinct from the outer
         * EnterRoomInfo.type.
         */
        public int type;

        public String url;

        public String imgPath;

        public String photoPath;

        /**
         * limitType and limitValue are stored and returned as plain ints, with no checks here.
         */
        public int limitType;

        public int limitValue;

        public String privateMesg;

        public String publicMesg;

        public int fansCount;

        public String nickName;

        public int starLevel;

        public long userId;

        public long kugouId;

        public String userLogo;

        public int totalStarNum;

        /**
         * Holds a string that is returned as stored. Nothing here parses it.
         */
        public String switchJsonStr;
        /**
         * 房间ID
         */
        public int roomId;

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

        public long getKugouId() {
            return kugouId;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public int getTotalStarNum() {
            return totalStarNum;
        }

        public String getSwitchJsonStr() {
            return switchJsonStr;
        }


        public int getRoomId() {
            return roomId;
        }

        public String getPhotoPath() {
            // photoPath and imgPath are independent fields, and each has its own getter.
            return photoPath;
        }
    }

}
