package com.zaltatro.fanxing.pro.imp.rank;

/**
 * The fields every rank row carries: who it is, live status, level, score and follow state.
 */
public class RankUserVO {
    public long userId;
    public int roomId;
    public long kugouId;
    public String nickName;
    public String userLogo;
    public int status;
    public int level;
    public long cost;
    /**
     * Integer, so an absent follow state stays null, apart from 0.
     */
    public Integer followStatus;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserLogo() {
        // A missing logo reads as "", so callers need no null check.
        return userLogo == null ? "" : userLogo;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public long getCost() {
        return cost;
    }
}
