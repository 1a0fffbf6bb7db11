/*
 * Mutable holder of extra user profile data: nickname-change rules and limits, mystic nickname and
 * logo, birthday, counts, levels, room ids, and singer and group info. Most fields have plain
 * getters and setters, while some can only be read. Nickname editing rests on a private
 * modifyNameStatus that the two nickname checks read and only disAllowModifyNickName changes. The
 * limit status, switch and messages are stored as given.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.module.mobilelive.SingerInfoEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.SingerAuthHelper;

public class ExtUserInfo implements BaseEntity {

    /**
     * FUNCTION_* are the values for nickNameLimitSwitch, and STATUS_* the values for
     * nickNameLimitStatus and the modifyNameStatus check, as the field defaults and checks below
     * use them.
     */
    public static final int FUNCTION_OPEN = 1;
    public static final int FUNCTION_CLOSE = 0;
    public static final int STATUS_ALLOW = 0;
    public static final int STATUS_NOT_ALLOW = 1;

    /**
     * Mystic nickname and logo default to null; their getters and setters store and return the
     * values unchanged.
     */
    private String mysticNickName;

    private String mysticUserLogo;

    /**
     * borthType and birthdayStr are kept as given; GuestUserInfo holds the same pair.
     */
    private int borthType;

    private String birthdayStr;

    public String getMysticNickName() {
        return mysticNickName;
    }

    public void setMysticNickName(String mysticNickName) {
        this.mysticNickName = mysticNickName;
    }

    public void setMysticUserLogo(String mysticUserLogo) {
        this.mysticUserLogo = mysticUserLogo;
    }

    public String getMysticUserLogo() {
        return mysticUserLogo;
    }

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

    /**
     * 是否允许修改昵称:-1=功能未开放,0=已修改过不可再修改,1=可修改
     */
    private int modifyNameStatus = -1;

    /**
     * Compares only against STATUS_ALLOW (0): the initial -1 and the value 1 both give true, while
     * 0 gives false, and 0 is what disAllowModifyNickName sets.
     */
    public boolean isAllowModifyNickName() {
        return modifyNameStatus != STATUS_ALLOW;
    }

    /**
     * True once modifyNameStatus is 0 or more; the initial -1 gives false, so a freshly built
     * instance reports the feature as not open.
     */
    public boolean isOpenModifyNickName() {
        return modifyNameStatus >= 0;
    }

    public int getNickNameLimitStatus() {
        return nickNameLimitStatus;
    }

    public void setNickNameLimitStatus(int nickNameLimitStatus) {
        this.nickNameLimitStatus = nickNameLimitStatus;
    }

    /**
     * Starts at STATUS_ALLOW (0) until setNickNameLimitStatus changes it; the setter accepts any
     * int, not only the two STATUS_* values.
     */
    private int nickNameLimitStatus = STATUS_ALLOW;

    public String getNickNameLimitToastMsg() {
        return nickNameLimitToastMsg;
    }

    public void setNickNameLimitToastMsg(String nickNameLimitToastMsg) {
        this.nickNameLimitToastMsg = nickNameLimitToastMsg;
    }

    private String nickNameLimitToastMsg;
    /**
     * Defaults to FUNCTION_CLOSE (0); the setter stores any int without checking it against
     * FUNCTION_OPEN or FUNCTION_CLOSE.
     */
    private int nickNameLimitSwitch = FUNCTION_CLOSE;

    public int getNickNameLimitSwitch() {
        return nickNameLimitSwitch;
    }

    public void setNickNameLimitSwitch(int nickNameLimitSwitch) {
        this.nickNameLimitSwitch = nickNameLimitSwitch;
    }

    /**
     * Like nickNameLimitToastMsg, stays null until its setter runs, so its getter may return null.
     */
    private String nickNameLimitUIMsg;

    public String getNickNameLimitUIMsg() {
        return nickNameLimitUIMsg;
    }

    public void setNickNameLimitUIMsg(String nickNameLimitUIMsg) {
        this.nickNameLimitUIMsg = nickNameLimitUIMsg;
    }

    /**
     * status, buyRichLevel, roomId, shortRoomId, bean, liveTimes, lastLiveTime, singerInfo and
     * managerCount have getters but no setters, so no method here assigns them; each reads as 0 or
     * null unless written by other means.
     */
    private int status;
    private int vip;
    private int starCard;
    private int isLook;
    private int isGift;
    private int albumCount;
    private int opusCount;
    private int imgCount;
    private int buyRichLevel;
    /**
     * roomId and shortRoomId are longs here, whereas GuestUserInfo keeps roomId as an int.
     */
    private long roomId;
    private long shortRoomId;
    private double bean;
    @Deprecated
    private double coin;
    private String liveTimes;
    private int lastLiveTime;
    private SingerInfoEntity singerInfo;
    private int myAdminCount;
    private int managerCount;

    public long getShortRoomId() {
        return shortRoomId;
    }

    /**
     * The guard counts, star-vip type and level, and mysticStatus all start at 0 and have matching
     * getters and setters.
     */
    private int myGuardPlusCount;
    private int guardMePlusCount;
    private int starvipType;
    private int starvipLevel;
    private int mysticStatus;

    /**
     * kingName starts as null here, unlike GuestUserInfo where it defaults to "", so getKingName
     * on this class can return null.
     */
    private String kingName;

    public long getRoomId() {
        return roomId;
    }

    public double getBean() {
        return bean;
    }

    public String getLiveTimes() {
        return liveTimes;
    }

    public int getStatus() {
        return status;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getStarCard() {
        return starCard;
    }

    public void setStarCard(int starCard) {
        this.starCard = starCard;
    }

    public int getIsLook() {
        return isLook;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsGift() {
        return isGift;
    }

    public int getBuyRichLevel() {
        return buyRichLevel;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public int getLastLiveTime() {
        return lastLiveTime;
    }

    public int getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(int opusCount) {
        this.opusCount = opusCount;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        // A negative count is ignored and the previous value kept, while 0 is stored; for example
        // setImgCount(5) then setImgCount(-1) leaves 5.
        if (imgCount < 0) {
            return;
        }
        this.imgCount = imgCount;
    }

    public SingerInfoEntity getSingerInfo() {
        return singerInfo;
    }

    /**
     * A null singerInfo yields false without calling the helper. Otherwise a nonzero singerId is
     * passed as true, together with singerExt, and SingerAuthHelper decides.
     */
    public boolean isAuthenticatedSinger() {
        return singerInfo != null && SingerAuthHelper.isAuthenticated(singerInfo.singerId != 0, singerInfo.singerExt);
    }

    public int getMyAdminCount() {
        return myAdminCount;
    }

    public int getManagerCount() {
        return managerCount;
    }

    public void setMyAdminCount(int myAdminCount) {
        this.myAdminCount = myAdminCount;
    }

    public int getMyGuardPlusCount() {
        return myGuardPlusCount;
    }

    public void setMyGuardPlusCount(int myGuardPlusCount) {
        this.myGuardPlusCount = myGuardPlusCount;
    }

    public int getGuardMePlusCount() {
        return guardMePlusCount;
    }

    public void setGuardMePlusCount(int guardMePlusCount) {
        this.guardMePlusCount = guardMePlusCount;
    }

    public int getStarvipLevel() {
        return starvipLevel;
    }

    public void setStarvipLevel(int starvipLevel) {
        this.starvipLevel = starvipLevel;
    }

    public int getStarvipType() {
        return starvipType;
    }

    public void setStarvipType(int starvipType) {
        this.starvipType = starvipType;
    }

    public int getMysticStatus() {
        return mysticStatus;
    }

    public void setMysticStatus(int mysticStatus) {
        this.mysticStatus = mysticStatus;
    }

    public String getKingName() {
        return kingName;
    }

    public void setKingName(String kingName) {
        this.kingName = kingName;
    }

    /**
     * Sets modifyNameStatus to 0 (STATUS_ALLOW); afterwards isAllowModifyNickName returns false
     * and isOpenModifyNickName returns true.
     */
    public void disAllowModifyNickName() {
        modifyNameStatus = STATUS_ALLOW;
    }

    /**
     * 入驻x明星信息
     */
    private BossGroupEntity bossGroup;

    /**
     * Null until setBossGroup runs; its frozen check lives in BossGroupEntity.isTeamFrozen.
     */
    public BossGroupEntity getBossGroup() {
        return bossGroup;
    }

    public void setBossGroup(BossGroupEntity bossGroup) {
        this.bossGroup = bossGroup;
    }

    /**
     * userSocialInfo, isSign and signType start as null or 0 and change only through their
     * setters.
     */
    private UserSocialInfo userSocialInfo;

    public UserSocialInfo getUserSocialInfo() {
        return userSocialInfo;
    }

    public void setUserSocialInfo(UserSocialInfo userSocialInfo) {
        this.userSocialInfo = userSocialInfo;
    }

    private int isSign;

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    /**
     * 签约类型
     */
    private int signType;

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }
}
