/*
 * Holds the summary shown when a mobile live stream ends. Its public fields are set from outside,
 * and matching getters return them unchanged.
 */
package com.zaltatro.fanxing.media.network.entity.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 移动直播结束实体类
 */
public class MobileLiveEndEntity implements BaseEntity{
    /**
     * userId is kept separately from kugouId, and each has its own getter.
     */
    public long userId;
    /**
     * 酷狗id
     */
    public long kugouId;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 用户头像
     */
    public String userLogo;
    /**
     * 直播时长
     */
    public long duration;
    /**
     * 观看人数
     */
    public long viewNum;
    /**
     * 星星数量
     */
    public long starsCount;

    /**
     * No unit is set here. The value is returned exactly as it was stored.
     */
    public long getDuration() {
        return duration;
    }

    public long getKugouId() {
        return kugouId;
    }

    public String getNickName() {
        return nickName;
    }

    public long getStarsCount() {
        return starsCount;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public long getViewNum() {
        return viewNum;
    }
}
