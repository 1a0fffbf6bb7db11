/*
 * Plain data record for one user's profile: identity, nickname, logo, location, levels, social
 * counts, room id, tags and an optional boss-group entity. Most fields can be reached directly and
 * also through trivial getter/setter pairs. kingName, mvCount, mysticStatus, starvipLevel,
 * starvipType and tags are public fields with no accessor, while borthType, birthdayStr and
 * bossGroup are private and reachable only through accessors. No method checks or derives
 * anything; each value is stored exactly as set.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.module.liveroom.StarTag;
import com.zaltatro.fanxing.allinone.common.user.entity.BossGroupEntity;

import java.util.List;

public class UserInfo implements BaseEntity {
    /**
     * String fields start as empty strings, so an unset value reads as "" rather than null, though
     * the setters accept and store null.
     */
    public String authentication = "";
    private int borthType;
    /**
     * Unlike the other strings, birthdayStr has no initializer and starts as null.
     */
    private String birthdayStr;
    /**
     * Stays null until setBossGroup is called; getBossGroup returns it as is.
     */
    private BossGroupEntity bossGroup;
    /**
     * fansCnt and fansCount are separate fields with their own accessors, and writing one never
     * updates the other. The same holds for followCnt and followCount.
     */
    public int fansCnt;
    public int fansCount;
    public int followCnt;
    public int followCount;
    public int imgCount;
    public int isHot;
    public String kingName = "";
    public long kugouId;
    public String location = "";
    public int mvCount = 0;
    public int mysticStatus;
    public String nickName = "";
    public int opusCount;
    public int richLevel;
    public int roomId;
    public int sex;
    public int starCnt;
    public int starLevel;
    public int starvipLevel;
    public int starvipType;
    /**
     * Stays null unless it is assigned directly, since there is no setter.
     */
    public List<StarTag> tags;
    public long userId;
    public String userLogo = "";

    /**
     * borthType is an int reached only through this getter and its setter, and the class places no
     * range on it.
     */
    public int getBorthType() {
        return this.borthType;
    }

    public void setBorthType(int borthType) {
        this.borthType = borthType;
    }

    public String getBirthdayStr() {
        return this.birthdayStr;
    }

    /**
     * The date string is kept as given; nothing here parses it or checks its format.
     */
    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getKugouId() {
        return this.kugouId;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserLogo() {
        return this.userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getRichLevel() {
        return this.richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getStarLevel() {
        return this.starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getFansCnt() {
        return this.fansCnt;
    }

    public void setFansCnt(int fansCnt) {
        this.fansCnt = fansCnt;
    }

    public int getFansCount() {
        return this.fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCnt() {
        return this.followCnt;
    }

    public void setFollowCnt(int followCnt) {
        this.followCnt = followCnt;
    }

    public int getFollowCount() {
        return this.followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getStarCnt() {
        return this.starCnt;
    }

    public void setStarCnt(int starCnt) {
        this.starCnt = starCnt;
    }

    public String getAuthentication() {
        return this.authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public int getIsHot() {
        return this.isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getOpusCount() {
        return this.opusCount;
    }

    public void setOpusCount(int opusCount) {
        this.opusCount = opusCount;
    }

    public int getImgCount() {
        return this.imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public BossGroupEntity getBossGroup() {
        return this.bossGroup;
    }

    public void setBossGroup(BossGroupEntity bossGroup) {
        this.bossGroup = bossGroup;
    }
}
