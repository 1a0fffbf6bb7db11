/*
 * Holds the end-of-stream summary for a PC live room. Its public fields are read through matching
 * getters that return them unchanged.
 */
package com.zaltatro.fanxing.media.network.entity.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * PC直播结束的实体类
 */
public class PCLiveEndEntity implements BaseEntity{
    /**
     * 酷狗id
     */
    public long kugouId;
    /**
     * 主播昵称
     */
    public String userName;
    /**
     * 主播头像
     */
    public String userLogo;
    /**
     * 观看人数
     */
    public long  viewerNum;

    public long getKugouId() {
        return kugouId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    /**
     * Returns viewerNum as stored, with no check on its range.
     */
    public long getViewerNum() {
        return viewerNum;
    }

}
