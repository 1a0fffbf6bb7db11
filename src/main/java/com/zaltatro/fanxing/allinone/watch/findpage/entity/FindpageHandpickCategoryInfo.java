/*
 * Entity for one handpicked item on the find page, extending CategoryBaseInfo with live, stream
 * and star fields. Most int flags are read as booleans by testing for 1. The status field drives
 * isOffLine, isLivingMobile and isLivingPc, and a liveStatus of 4 marks a voice live.
 * isAllowFullScreen combines streamType with liveMode. toUmsMap mixes ids from GlobalUserFacade
 * with this item's ids and state into a string map.
 */
package com.zaltatro.fanxing.allinone.watch.findpage.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.category.entity.CategoryBaseInfo;
import com.zaltatro.fanxing.allinone.watch.category.entity.FAMusicTagEntity;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindpageHandpickCategoryInfo extends CategoryBaseInfo {

    private String activityPic = "";

    private int baiduCode;

    /** 0: 普清,1: 高清,2: 超清 */
    private int streamType = 2;

    /** 0: 单屏,1: 左右分屏,2: 上下分屏 */
    private int liveMode = 0;

    /** 是否是pk房间 */
    private int isPk;

    /** 是否是hifi */
    private int isHifi;

    /**
     * Read only through isOfficialSinger(), which treats 1 as true and any other value as false.
     */
    private int isOfficialSinger;

    /**
     * getIsVip() returns the raw value, while isVip() is true only for 1.
     */
    private int isVip;

    public static final int RECOMMAND_TYPE_CLAN = 1;

    public String repreSong = "";
    private int starLevel;
    private long lastLiveTime;
    private int liveType;
    /**
     * Only the code 4 is tested here, by isVoiceLive and canShowVoiceLabel.
     */
    private int liveStatus;
    private String liveTitle;
    private String title;

    private String cornerImg;

    private int recommendType;

    public String liveTheme = "";
    private String liveCornerImg;
    public int liveRecent;
    private String activityImg;
    /** -1:主播已关闭其他/直播协议 ,0:主播未处于开播状态 ,1:PC直播, 2:手机直播 */
    public static final int STATUS_INVALIDATION = -1;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_LIVING_PC = 1;
    public static final int STATUS_LIVING_MOBILE = 2;

    /**
     * Holds one of the STATUS_ codes; an unknown value makes isOffLine, isLivingMobile and
     * isLivingPc all return false.
     */
    private int status;
    /** 0: 普清,1: 高清,2: 超清 */
    public static final int STREAMTYPE_ORDINARY_DEFINITION = 0;
    public static final int STREAMTYPE_HIGH_DEFINITION = 1;
    public static final int STREAMTYPE_SUPER_DEFINITION = 2;
    /** 0: 单屏,1: 左右分屏,2: 上下分屏 */
    public static final int LIVEMODE_SINGLE_SCREEN = 0;
    public static final int LIVEMODE_LEFTRIGHT_SCREEN = 1;
    public static final int LIVEMODE_BIGSMALL_SCREEN = 2;
    public List<FAMusicTagEntity> tags;
    public String label;

    public int cId;
    public List<FAMusicTagEntity> voiceLiveTag;

    /**
     * Null-safe: a null or empty tags list gives false.
     */
    public boolean canShowNewLabel() {
        return tags != null && tags.size() > 0;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either gives false.
     */
    public boolean canShowNewLabelString(){
        return !TextUtils.isEmpty(label);
    }

    /**
     * All three conditions must hold. A liveStatus of 4 with a null or empty voiceLiveTag still
     * gives false, as does a non-empty list with liveStatus 2.
     */
    public boolean canShowVoiceLabel() {
        return liveStatus == 4 && voiceLiveTag != null && voiceLiveTag.size() > 0;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public String getCornerImg() {
        return cornerImg;
    }

    public void setCornerImg(String cornerImg) {
        this.cornerImg = cornerImg;
    }

    public FindpageHandpickCategoryInfo() {
    }

    private int isHasSubscribe;
    private int viewerNum;
    private String cityName;
    private String imgPath;
    private String labelName;
    private String nickName;
    private long userId;
    private String starIcon;
    public int liveCast;
    public int roomCast;
    private String photoPath;

    private SingerExtEntity singerExt;

    public int getIsPk() {
        return isPk;
    }

    public void setIsPk(int isPk) {
        this.isPk = isPk;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public int getBaiduCode(){
        return baiduCode;
    }

    public int getIsHifi() {
        return isHifi;
    }

    /**
     * True only when isOriginal equals 1; the field is declared just below.
     */
    public boolean isOriginal() {
        return isOriginal == 1;
    }

    private int isOriginal;

    public int getStarLevel() {
        return starLevel;
    }
    /**
     * Both branches compare status with STATUS_NONE, so the result is true only for 0; the values
     * -1, 1 and 2 all give false.
     */
    public boolean isOffLine() {
        if (status == STATUS_INVALIDATION) {
            return status == STATUS_NONE;
        } else {
            return status == STATUS_NONE;
        }
    }
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Only STATUS_LIVING_MOBILE (2) counts; a PC live, an offline status and -1 all give false.
     */
    public boolean isLivingMobile() {
        return status == STATUS_LIVING_MOBILE;
    }
    public boolean isLivingPc() {
        return status == STATUS_LIVING_PC;
    }
    public int getViewerNum() {
        return viewerNum;
    }
    public long getLastLiveTime() {
        return lastLiveTime;
    }
    public long getUserId() {
        return userId;
    }
    public String getActivityImg() {
        return activityPic;
    }
    public String getCityName() {
        return cityName;
    }
    public String getImgPath() {
        return imgPath;
    }
    public String getLabelName() {
        return labelName;
    }
    public String getLiveTitle() {
        return liveTitle;
    }
    public String getNickName() {
        return nickName;
    }
    public String getStarIcon() {
        return starIcon;
    }
    /**
     * kugouId is not declared here and comes from CategoryBaseInfo.
     */
    public long getKugouId() {
        return kugouId;
    }
    /**
     * Writes the songName field inherited from CategoryBaseInfo; getSongName reads the same field.
     */
    @Override
    public void setSongName(String songName) {
        this.songName = songName;
    }
    @Override
    public String getSongName() {
        return songName;
    }
    public int getStreamType() {
        return streamType;
    }
    public int getLiveMode() {
        return liveMode;
    }
    public int getIsVip() {
        return isVip;
    }
    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
    public boolean isVip() {
        return isVip == 1;
    }
    public int getStatus() {
        return status;
    }
    /**
     * Needs both the highest stream type (2) and single-screen mode (0). With the field defaults
     * of 2 and 0, a new object returns true, while streamType 1 or liveMode 1 makes it false.
     */
    public boolean isAllowFullScreen() {
        return streamType == STREAMTYPE_SUPER_DEFINITION && liveMode == LIVEMODE_SINGLE_SCREEN;
    }
    public String getTitle() {
        return title;
    }
    public String getLiveCornerImg() {
        return liveCornerImg;
    }
    public void setLiveCornerImg(String liveCornerImg) {
        this.liveCornerImg = liveCornerImg;
    }
    /**
     * An isHasSubscribe of 1 means subscribed; toUmsMap reports this as isfl.
     */
    public boolean hasSubscribe() {
        return isHasSubscribe == 1;
    }
    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isOfficialSinger() {
        return isOfficialSinger == 1;
    }

    public SingerExtEntity getSingerExt() {
        return singerExt;
    }

    public void setSingerExt(SingerExtEntity singerExt) {
        this.singerExt = singerExt;
    }

    /**
     * Same liveStatus test as canShowVoiceLabel, without the tag list check.
     */
    public boolean isVoiceLive() {
        return liveStatus == 4;
    }

    /**
     * Builds a new map on each call with six string entries. fanxid and kugouid come from
     * GlobalUserFacade, aid is this item's userId and rid is the inherited roomId. isfl is "1" or
     * "0" from hasSubscribe. lt is "1" only for a mobile live, so status 2 gives "1" while status
     * 1, 0 or -1 gives "2".
     */
    public Map<String, String> toUmsMap() {
        Map<String, String> umsMap = new HashMap<>(10);
        umsMap.put("fanxid", String.valueOf(GlobalUserFacade.getFanxingId()));
        umsMap.put("kugouid", String.valueOf(GlobalUserFacade.getUserId()));
        umsMap.put("aid", String.valueOf(getUserId()));
        umsMap.put("isfl", hasSubscribe() ? "1" : "0");
        umsMap.put("rid", String.valueOf(roomId));
        umsMap.put("lt", isLivingMobile() ? "1" : "2");
        return umsMap;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }
}
