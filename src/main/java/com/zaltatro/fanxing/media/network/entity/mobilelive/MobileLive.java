/*
 * Holds one room of a mobile live list as public fields with plain getters: three ids, the
 * nickname, two image paths and the viewer count. Nothing is checked or derived, so unset strings
 * stay null and unset numbers zero.
 */
package com.zaltatro.fanxing.media.network.entity.mobilelive;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * A room of the hot mobile live list.
 */
public class MobileLive implements BaseEntity {
    public long roomId;
    public long kugouId;
    public long userId;
    public String nickName;
    public String photoPath;
    public String imgPath;
    public int viewerNum;

    public long getRoomId() {
        return roomId;
    }

    public long getKugouId() {
        return kugouId;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getViewerNum() {
        return viewerNum;
    }
}
