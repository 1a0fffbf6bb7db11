package com.zaltatro.fanxing.allinone.watch.starlight.entity;

import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;

import java.util.List;

/** The hour rank: this hour's stars and the top of the last hour. */
public class HourRankListEntity {
    /**
     * Gson fills these by field name in HourRankLoader, so renaming a field stops it being read.
     */
    public List<UserEntity> thisHour;
    public List<UserEntity> lastHour;

    /**
     * Null when the response has no thisHour.
     */
    public List<UserEntity> getThisHourRankList() {
        return thisHour;
    }

    public List<UserEntity> getLastHour() {
        return lastHour;
    }

    /** A star of the hour rank: who, their room, live state, level, coins this hour. */
    public static class UserEntity {
        public long userId;
        public long kugouId;
        public int roomId;
        public String nickName;
        public String userLogo;
        public int status;
        public int level;
        public long cost;
        public int followState;
        public boolean officialSinger;
        public VerifyInfo verifyInfo;

        public String getNickName() {
            return nickName;
        }

        public String getUserLogo() {
            // Never null: a missing logo comes back as an empty string.
            return userLogo == null ? "" : userLogo;
        }

        public long getCost() {
            return cost;
        }

        public boolean isOfficialSinger() {
            return officialSinger;
        }

        public VerifyInfo getVerifyInfo() {
            return verifyInfo;
        }
    }

    /** The star's verification; singerExt is the singer tag. */
    public static class VerifyInfo {
        public SingerExtEntity singerExt;

        public SingerExtEntity getSingerExt() {
            return singerExt;
        }
    }
}
