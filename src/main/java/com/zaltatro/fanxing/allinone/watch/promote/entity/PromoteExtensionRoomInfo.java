/*
 * Holds one promoted room's data as public fields implementing BaseEntity: room, user and kugou
 * ids, display strings, star level, status, viewer count and city. Getters return the fields
 * unchanged. Only isAudienceBuying and kugouId have setters, so other fields are written directly.
 * toString prints all fourteen fields on one line.
 */
package com.zaltatro.fanxing.allinone.watch.promote.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class PromoteExtensionRoomInfo implements BaseEntity {
    public int cityId;
    /**
     * Text fields start as empty strings rather than null, so a freshly built object returns ""
     * from these getters and toString prints '' for them.
     */
    public String cityName = "";
    /**
     * isAudienceBuying and isHifi are ints, not booleans, and their getters pass the stored number
     * through without checking its range.
     */
    public int isAudienceBuying;
    public int isHifi;
    public long kugouId;
    public String nickName = "";
    public String imgPath = "";
    public String photoPath = "";
    public String starIcon = "";
    public int starLevel;
    public int status;
    public long userId;
    public long roomId;
    public int viewerNum;

    public long getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getStatus() {
        return status;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public String getStarIcon() {
        return starIcon;
    }

    public int getViewerNum() {
        return viewerNum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsHifi() {
        return isHifi;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getIsAudienceBuying() {
        return isAudienceBuying;
    }

    public void setIsAudienceBuying(int isAudienceBuying) {
        this.isAudienceBuying = isAudienceBuying;
    }

    public long getKugouId() {
        return kugouId;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
    }

    /**
     * Wraps each string value in single quotes and leaves numbers bare; a new object prints
     * nickName='' and then isHifi=0.
     */
    public String toString() {
        return "PromoteExtensionRoomInfo{roomId=" + this.roomId + ", kugouId=" + this.kugouId + ", userId=" + this.userId + ", imgPath='" + this.imgPath + '\'' + ", status=" + this.status + ", starLevel=" + this.starLevel + ", starIcon='" + this.starIcon + '\'' + ", viewerNum=" + this.viewerNum + ", nickName='" + this.nickName + '\'' + ", isHifi=" + this.isHifi + ", photoPath='" + this.photoPath + '\'' + ", cityId=" + this.cityId + ", cityName='" + this.cityName + '\'' + ", isAudienceBuying=" + this.isAudienceBuying + '}';
    }
}
