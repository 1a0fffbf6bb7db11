/*
 * A holder for normal-room data made of a type value and one nested room object. Its fields are
 * public and the getters return them unchanged. The nested class has the same room fields as
 * EnterRoomInfo.NormalRoomInfo, minus singerId, photoPath and roomId.
 */
package com.zaltatro.fanxing.media.network.entity.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 普通直播间信息
 */
public class NormalRoomInfos implements BaseEntity{
    /**
     * The no-argument constructor allows an empty instance to be filled field by field.
     */
    public NormalRoomInfos() {
    }
    /**
     * 类型
     */
    public int type;
    /**
     * 普通直播间数据对象
     */
    public NormalRoomInfo normalRoomInfo;

    /**
     * This is a non-static inner class, so an instance can only be created through an enclosing
     * NormalRoomInfos.
     */
    public class NormalRoomInfo implements BaseEntity{
        public NormalRoomInfo() {
        }

        public int type;

        public String url;

        public String imgPath;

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

        public String  switchJsonStr;

        /**
         * Every getter in the nested class returns its public field as stored. Strings may be null
         * if they were never set.
         */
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

    }

    public int getType() {
        return type;
    }

    /**
     * May return null when no nested room object was set.
     */
    public NormalRoomInfo getNormalRoomInfo() {
        return normalRoomInfo;
    }

    @Override
    public String toString() {
        // The nested object does not override toString, so it prints in Object's default
        // class-name-and-hash form, or as null when absent.
        return "NormalRoomInfos{" +
                "type=" + type +
                ", normalRoomInfo=" + normalRoomInfo +
                '}';
    }
}
