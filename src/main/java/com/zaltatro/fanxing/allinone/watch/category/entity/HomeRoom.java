/*
 * Extends the base listing entry with anchor and room details: identity, images, live status,
 * stream type, layout mode, distance, tags and recommendation data. The status field is decoded by
 * isOffLine, isLivingPc and isLivingMobile using the same numbers as the STATUS_ constants.
 * toUmsMap turns the current user's ids and this room's anchor id, follow flag, room id and live
 * type into a string map. Many private fields here have getters but no setters in this class.
 */
package com.zaltatro.fanxing.allinone.watch.category.entity;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.SingerExtEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRoom extends CategoryBaseInfo {
    /**
     * liveMode starts at 0, the same value as LIVEMODE_SINGLE_SCREEN.
     */
    public static final int LIVEMODE_BIGSMALL_SCREEN = 2;
    public static final int LIVEMODE_LEFTRIGHT_SCREEN = 1;
    public static final int LIVEMODE_SINGLE_SCREEN = 0;
    public static final int RECOMMAND_TYPE_CLAN = 1;
    /**
     * The status checks below compare against the literals -1, 0, 1 and 2 rather than these names.
     */
    public static final int STATUS_INVALIDATION = -1;
    public static final int STATUS_LIVING_MOBILE = 2;
    public static final int STATUS_LIVING_PC = 1;
    public static final int STATUS_NONE = 0;
    /**
     * streamType starts at 2, the same value as STREAMTYPE_SUPER_DEFINITION.
     */
    public static final int STREAMTYPE_HIGH_DEFINITION = 1;
    public static final int STREAMTYPE_ORDINARY_DEFINITION = 0;
    public static final int STREAMTYPE_SUPER_DEFINITION = 2;
    public String bottomRightText;
    public int business;
    private String cityName;
    private int danceTimeMach;
    public int hourlyRank;
    private String imgPath;
    private int isHasSubscribe;
    private int isOfficialSinger;
    public boolean isPositiveEnergy;
    public String label;
    public int liveCast;
    private int liveStatus;
    private int liveType;
    private String nickName;
    public String recomJson;
    private int recommendType;
    public int roomCast;
    private RoomScale scale;
    private SingerExtEntity singerExt;
    private String starIcon;
    private int starLevel;
    private int status;
    public List<FAMusicTagEntity> tags;
    public int timeMachineType;
    private long userId;
    private int streamType = 2;
    private int liveMode = 0;
    /**
     * Both distances start at -1.0 and keep that value until setDistance or setDistanceMeters
     * stores another.
     */
    private double distance = -1.0d;
    private double distanceMeters = -1.0d;
    /**
     * Starts at -1 until setSignType is called.
     */
    public int signType = -1;
    public String verticalImg = "";
    public String userLogo = "";

    public String getVerticalImg() {
        return this.verticalImg;
    }

    public String getUserLogo() {
        return this.userLogo;
    }

    public int getHourlyRank() {
        return this.hourlyRank;
    }

    /**
     * Needs a non-null tags list with at least one entry.
     */
    public boolean canShowNewLabel() {
        return this.tags != null && this.tags.size() > 0;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one gives false.
     */
    public boolean canShowNewLabelString() {
        return !TextUtils.isEmpty(this.label);
    }

    public int getStarLevel() {
        return this.starLevel;
    }

    /**
     * True only for status 0; -1, 1, 2 and any other value give false.
     */
    public boolean isOffLine() {
        return this.status != -1 && this.status == 0;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimeMachineType() {
        return this.timeMachineType;
    }

    public void setTimeMachineType(int timeMachineType) {
        this.timeMachineType = timeMachineType;
    }

    public boolean isLivingMobile() {
        return this.status == 2;
    }

    public boolean isLivingPc() {
        return this.status == 1;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getStarIcon() {
        return this.starIcon;
    }

    /**
     * Returns the public kugouId field inherited from CategoryBaseInfo.
     */
    public long getKugouId() {
        return this.kugouId;
    }

    @Override // com.zaltatro.fanxing.allinone.watch.category.entity.CategoryBaseInfo
    public String getSongName() {
        return this.songName;
    }

    /**
     * The base class's setSongName(ISong) calls this override, which stores into the same
     * inherited songName field.
     */
    @Override // com.zaltatro.fanxing.allinone.watch.category.entity.CategoryBaseInfo
    public void setSongName(String songName) {
        this.songName = songName;
    }

    public int getStreamType() {
        return this.streamType;
    }

    public int getLiveMode() {
        return this.liveMode;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean hasSubscribe() {
        return this.isHasSubscribe == 1;
    }

    public boolean isOfficialSinger() {
        return this.isOfficialSinger == 1;
    }

    public SingerExtEntity getSingerExt() {
        return this.singerExt;
    }

    public void setSingerExt(SingerExtEntity singerExt) {
        this.singerExt = singerExt;
    }

    /**
     * Reads liveStatus, a separate field from status, so a room can count as voice live while
     * status reports PC, mobile or none.
     */
    public boolean isVoiceLive() {
        return this.liveStatus == 4;
    }

    /**
     * The user ids come from GlobalUserFacade for the current user, while aid and rid come from
     * this room. lt is "1" only when status is 2; PC, offline and any other status give "2". For
     * example, a subscribed PC room gives isfl "1" and lt "2". Six entries are stored, within the
     * initial capacity of 10.
     */
    public Map<String, String> toUmsMap() {
        Map<String, String> map = new HashMap<>(10);
        map.put("fanxid", String.valueOf(GlobalUserFacade.getFanxingId()));
        map.put("kugouid", String.valueOf(GlobalUserFacade.getUserId()));
        map.put("aid", String.valueOf(this.userId));
        map.put("isfl", hasSubscribe() ? "1" : "0");
        map.put("rid", String.valueOf(this.roomId));
        map.put("lt", !isLivingMobile() ? "2" : "1");
        return map;
    }

    public int getRecommendType() {
        return this.recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public int getDanceTimeMach() {
        return this.danceTimeMach;
    }

    public void setDanceTimeMach(int danceTimeMach) {
        this.danceTimeMach = danceTimeMach;
    }

    public RoomScale getScale() {
        return this.scale;
    }

    public void setScale(RoomScale scale) {
        this.scale = scale;
    }

    public double getDistance() {
        return this.distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistanceMeters() {
        return this.distanceMeters;
    }

    public void setDistanceMeters(double distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    /**
     * True only when liveType is exactly 100.
     */
    public boolean isRecordType() {
        return this.liveType == 100;
    }

    public int getLiveType() {
        return this.liveType;
    }

    public int getSignType() {
        return this.signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }
}
