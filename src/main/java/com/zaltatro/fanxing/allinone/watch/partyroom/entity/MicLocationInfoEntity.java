/*
 * Holds a room id and a list of per-seat beans. Each bean has the seat position, the occupant's
 * ids and profile, decoration URLs and several integer status codes. Besides plain accessors, the
 * bean derives four checks: whether the seat has a user, whether it is muted, whether it is lit
 * up, and whether it has either decoration. The list is handed out and stored by reference, so
 * callers share it and may change it.
 */
package com.zaltatro.fanxing.allinone.watch.partyroom.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class MicLocationInfoEntity implements BaseEntity {


    private long roomId;
    /**
     * Starts empty. setLocationList can store null, and getLocationList then returns null.
     */
    private List<LocationListBean> locationList = new ArrayList<>();

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public List<LocationListBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationListBean> locationList) {
        this.locationList = locationList;
    }

    /**
     * Mutable bean for one seat. All status fields default to 0 and the strings to empty.
     */
    public static class LocationListBean implements BaseEntity {

        private int location;
        private long kugouId;
        private long userId;
        private String userLogo = "";
        private String dressUrl = "";//挂饰url
        private String mcDressUrl = "";//麦主挂饰url
        private String userName = "";
        private int channelId;
        private int micStatus;
        private int videoStatus;
        private int lightUpStatus;
        private int spotLightStatus;
        private int liveStatus;
        private long updateTime;
        private int personStatus;
        private int age;
        private int sex;
        private boolean isSelected;
        private float mVolume;

        /**
         * Turns null into "", so setDressUrl(null) reads back as empty. Only the two dress URL
         * getters do this; userLogo and userName are returned as stored.
         */
        public String getDressUrl() {
            return dressUrl == null ? "" : dressUrl;
        }

        /**
         * 是否存在挂饰
         */
        public boolean hasLogoDress() {
            // TextUtils.isEmpty treats null and "" alike, so this agrees with getDressUrl
            // returning "".
            return !TextUtils.isEmpty(dressUrl);
        }

        public void setDressUrl(String dressUrl) {
            this.dressUrl = dressUrl;
        }

        /**
         * Same check as hasLogoDress, applied to mcDressUrl.
         */
        public boolean hasMicHostDress() {
            return !TextUtils.isEmpty(mcDressUrl);
        }

        public String getMcDressUrl() {
            return mcDressUrl == null ? "" : mcDressUrl;
        }

        public void setMcDressUrl(String mcDressUrl) {
            this.mcDressUrl = mcDressUrl;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public long getKugouId() {
            return kugouId;
        }

        public void setKugouId(long kugouId) {
            this.kugouId = kugouId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getMicStatus() {
            return micStatus;
        }

        public void setMicStatus(int micStatus) {
            this.micStatus = micStatus;
        }

        public int getVideoStatus() {
            return videoStatus;
        }

        public void setVideoStatus(int videoStatus) {
            this.videoStatus = videoStatus;
        }

        public int getLightUpStatus() {
            return lightUpStatus;
        }

        public void setLightUpStatus(int lightUpStatus) {
            this.lightUpStatus = lightUpStatus;
        }

        public int getSpotLightStatus() {
            return spotLightStatus;
        }

        public void setSpotLightStatus(int spotLightStatus) {
            this.spotLightStatus = spotLightStatus;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getPersonStatus() {
            return personStatus;
        }

        public void setPersonStatus(int personStatus) {
            this.personStatus = personStatus;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public float getmVolume() {
            return mVolume;
        }

        public void setmVolume(float mVolume) {
            this.mVolume = mVolume;
        }

        /**
         * A seat is occupied only when kugouId is positive. The default 0 means empty, so a fresh
         * bean reports no user.
         */
        public boolean hasUser() {
            return kugouId > 0;
        }

        /**
         * micStatus 0 counts as muted and any other value as unmuted. Because the default is 0, a
         * fresh bean reports muted.
         */
        public boolean isMute() {
            return micStatus == 0;
        }

        /**
         * Only the exact value 1 counts as lit. The default 0, or a value such as 2, reads as not
         * lit.
         */
        public boolean isLightUp() {
            return lightUpStatus == 1;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

}
