/*
 * Holder of a user's profile data that is mostly read-only: most fields have getters but no
 * setters, so most methods just return stored values. A few methods derive small answers from the
 * fields: whether a certification list is present, its first entry, the photo count and the vip
 * flag. Most string fields start as "" so their getters do not return null, though userName,
 * location and bwh do not.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.module.liveroom.StarTag;
import com.zaltatro.fanxing.allinone.common.module.mobilelive.SingerInfoEntity;

import java.util.List;

public class GuestUserInfo implements BaseEntity {

    private int status;
    private long userId;
    private long kugouId;
    private int roomId;
    private long shortRoomId;
    private String userName;
    /**
     * nickName, userLogo, userLogoM, constellation and liveTimes start as "" rather than null;
     * userName has no initializer and can be null.
     */
    private String nickName = "";
    private String userLogo = "";
    private String userLogoM = "";
    private int sex;
    private double bean;
    private double coin;

    private int imgCount;

    private String constellation = "";
    private String liveTimes = "";
    private int starLevel;
    private int richLevel;
    private int followCount;
    private int fansCount;
    private int messageCount;
    private String location;
    private int starCard;
    private int isGift;
    private int vip = 0;
    /**
     * richInfo and starInfo stay null unless written by other means, and richProgressSwitch
     * defaults to false; none of the three has a setter.
     */
    private RichInfo richInfo;
    private boolean richProgressSwitch = false;
    private StarInfo starInfo;
    private int isLook;

    private int albumCount;

    private int dgAlbumCount;

    private int opusCount;
    /**
     * photoInfoList may stay null; getPhotoInfoListCount turns that into 0, while getPhotoInfoList
     * returns the null as it is.
     */
    private List<PhotoInfo> photoInfoList;

    /**
     * weight, height and bwh can only be read here; bwh, like userName and location, has no
     * initializer and may be null.
     */
    private int weight;
    private int height;
    private String bwh;
    /**
     * roomCerList drives isOcStar and getCerTxt below.
     */
    private List<String> roomCerList;
    /**
     * lastLiveTime is a long and roomId an int here, the reverse of ExtUserInfo, where
     * lastLiveTime is an int and roomId a long.
     */
    private long lastLiveTime;
    private int buyRichLevel;
    private SingerInfoEntity singerInfo;
    /**
     * setTags stores the list reference it is passed rather than a copy.
     */
    private List<StarTag> tags;
    private int lightMedalCount;
    /**
     * Both start at 0 or false and change only through setLightMedalCount and
     * setHideMedalEntrance.
     */
    private boolean isHideMedalEntrance;

    private int myAdminCount;

    private int myGuardPlusCount;

    private int guardMePlusCount;

    public boolean isOcStar() {
        // True only for a non-null list with at least one entry; for example, an empty list gives
        // false.
        return roomCerList != null && roomCerList.size() > 0;
    }

    public String getCerTxt() {
        // Guarded by isOcStar, so get(0) never runs on a null or empty list, and in those cases
        // the result is "". With ["A", "B"] it returns "A".
        return isOcStar() ? roomCerList.get(0) : "";
    }


    private int borthType;
    private String birthdayStr;

    public int getBorthType() {
        return borthType;
    }

    public void setBorthType(int borthType) {
        this.borthType = borthType;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public List<String> getRoomCerList() {
        return roomCerList;
    }

    public void setRoomCerList(List<String> roomCerList) {
        this.roomCerList = roomCerList;
    }

    public long getLastLiveTime() {
        return lastLiveTime;
    }

    public int getIsLook() {
        return isLook;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getKugouId() {
        return kugouId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserLogoM() {
        return userLogoM;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
    }

    @Deprecated
    private double getCoin() {
        return coin;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int count) {
    }

    public String getConstellation() {
        return constellation;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getShortRoomId() {
        return shortRoomId;
    }

    public int getDgAlbumCount() {
        return dgAlbumCount;
    }

    public int getOpusCount() {
        return opusCount;
    }

    public int getPhotoInfoListCount() {
        // A null list counts as 0 instead of throwing.
        return photoInfoList == null ? 0 : photoInfoList.size();
    }

    public String getLiveTimes() {
        return liveTimes;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getStatus() {
        return status;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
    }

    public RichInfo getRichInfo() {
        return richInfo;
    }

    public boolean isRichProgressSwitch() {
        return richProgressSwitch;
    }

    public StarInfo getStarInfo() {
        return starInfo;
    }

    public List<PhotoInfo> getPhotoInfoList() {
        return photoInfoList;
    }

    public boolean isVip() {
        // True for any vip above 0; the default 0 and negative values give false.
        return getVip() > 0;
    }

    public int getVip() {
        return vip;
    }

    public int getStarCard() {
        return starCard;
    }

    public void setStarCard(int starCard) {
    }

    public int getIsGift() {
        return isGift;
    }

    /**
     * Stores the value without range checks, as do the other assigning setters in this class.
     */
    public void setIsGift(int gift) {
        this.isGift = gift;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public void setAlbumCount(int i) {
        this.albumCount = i;
    }

    public void setOpusCount(int i) {
        this.opusCount = i;
    }

    /**
     * 设置点个灯的数量
     */
    public void setLightMedalCount(int lightMedalCount) {
        this.lightMedalCount = lightMedalCount;
    }

    public void setHideMedalEntrance(boolean hide) {
        this.isHideMedalEntrance = hide;
    }

    public double getBean() {
        return bean;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getBuyRichLevel() {
        return buyRichLevel;
    }

    public void setFansCount(int i) {
        this.fansCount = i;
    }

    public List<StarTag> getTags() {
        return tags;
    }

    public void setTags(List<StarTag> tags) {
        this.tags = tags;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getBwh() {
        return bwh;
    }


    /**
     * Reads the myAdminCount field, which has no setter here.
     */
    public int getAdminCount() {
        return myAdminCount;
    }

    public int getMyGuardPlusCount() {
        return myGuardPlusCount;
    }

    public int getGuardMePlusCount() {
        return guardMePlusCount;
    }

    public SingerInfoEntity getSingerInfo() {
        return singerInfo;
    }

    public void setSingerInfo(SingerInfoEntity singerInfo) {
        this.singerInfo = singerInfo;
    }

    /**
     * starvipType, starvipLevel and mysticStatus have getters only and read 0 unless written by
     * other means.
     */
    private int starvipType;

    private int starvipLevel;

    private int mysticStatus;

    public int getStarvipLevel() {
        return starvipLevel;
    }

    public int getStarvipType() {
        return starvipType;
    }

    public int getMysticStatus() {
        return mysticStatus;
    }

    public int getLightMedalCount() {
        return lightMedalCount;
    }

    public boolean isHideMedalEntrance() {
        return isHideMedalEntrance;
    }

    /**
     * Starts as "" and has no setter, so getKingName returns "" unless the field is written by
     * other means.
     */
    private String kingName = ""; //国王名字

    public String getKingName() {
        return kingName;
    }

    /**
     * Null until setBossGroup runs; BossGroupEntity.isTeamFrozen holds its frozen check.
     */
    private BossGroupEntity bossGroup;

    public BossGroupEntity getBossGroup() {
        return bossGroup;
    }

    public void setBossGroup(BossGroupEntity bossGroup) {
        this.bossGroup = bossGroup;
    }

    /**
     * Defaults to false; setShowSvMasterTag below is the only method that changes it.
     */
    private boolean isShowSvMasterTag = false;

    public boolean isShowSvMasterTag() {
        return isShowSvMasterTag;
    }

    private boolean showBlueEnterpriseTag;

    public boolean isShowBlueEnterpriseTag() {
        return showBlueEnterpriseTag;
    }

    public void setShowBlueEnterpriseTag(boolean showBlueEnterpriseTag) {
        this.showBlueEnterpriseTag = showBlueEnterpriseTag;
    }

    /**
     * Starts as "", but setBrandName stores whatever it is given, including null.
     */
    private String mBrandName = "";

    public String getBrandName() {
        return this.mBrandName;
    }

    /**
     * Returns the same userSocialInfo field as getUserSocialInfo, so the two getters always agree.
     */
    public com.zaltatro.fanxing.allinone.common.user.entity.UserSocialInfo getSocialInfo() {
        return userSocialInfo;
    }

    public boolean isCatStar() {
        return false;
    }

    public void setBrandName(String brandName) {
        this.mBrandName = brandName;
    }

    public void setShowSvMasterTag(boolean showSvMasterTag) {
        this.isShowSvMasterTag = showSvMasterTag;
    }

    /**
     * The fully qualified name is the same-package UserSocialInfo type that ExtUserInfo uses; the
     * field is null until setUserSocialInfo runs.
     */
    private com.zaltatro.fanxing.allinone.common.user.entity.UserSocialInfo userSocialInfo;

    public com.zaltatro.fanxing.allinone.common.user.entity.UserSocialInfo getUserSocialInfo() {
        return userSocialInfo;
    }

    public void setUserSocialInfo(com.zaltatro.fanxing.allinone.common.user.entity.UserSocialInfo userSocialInfo) {
        this.userSocialInfo = userSocialInfo;
    }
}
