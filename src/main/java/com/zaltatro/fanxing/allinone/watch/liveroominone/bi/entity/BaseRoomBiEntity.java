/*
 * Carries the per-room fields of a live-room BI record, adding list position, recommendation
 * index, corner tags, stream and content types, replay flags and entry source to BaseBiEntity.
 * Gson writes each field under its @SerializedName key, so the JSON key is fixed by the annotation
 * and not by the Java name. Each field is read and written through a plain getter and setter pair
 * that does no checking. liveCast, roomCast and isEnterGuide are also public, so a direct write
 * and a setter change the same value.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.google.gson.annotations.SerializedName;

public class BaseRoomBiEntity extends BaseBiEntity {

    /**
     * 直播间列表类型 fxhm 主页列表 fxhz同城列表 fxpk pk列表
     */
    @SerializedName("show_type")
    private String show_type;
    /**
     * 第几个直播间
     */
    @SerializedName("rm_idx")
    private int roomIndex = -1;
    /**
     * 推荐索引
     */
    @SerializedName("recom_idx")
    private int recommendIdx;
    /**
     * 运营位Id
     */
    @SerializedName("redtag_show_id")
    private String leftBottomTag;
    /**
     * 右下角icon
     */
    @SerializedName("right_icon")
    private String rightIcon;

    /**
     * 左上角标签
     */
    @SerializedName("left_tag")
    private String leftTag;
    /**
     * 直播视频类型 0:竖屏 2:横屏
     */
    @SerializedName("live_type")
    public int liveCast;
    /**
     * 直播源类型 1.视频流  2火山云 3声网
     */
    @SerializedName("rm_type")
    public int roomCast;
    /**
     * 是否点击回放进入直播间1--进入播放页；0--进入直播页
     */
    @SerializedName("is_pk_replay")
    private int isPkReplay;

    /**
     * 是否进房引导
     */
    @SerializedName("is_enter_guide")
    public int isEnterGuide;

    /**
     * UV级别随机数(0 98 95 92 90 88 部分死水房用的)
     */
    @SerializedName("general_idx")
    private int generalIndex = -1;
    /**
     * 内容类型 (0 普通 1游戏PK 2游戏直播 3主持人直播 4话题)
     */
    @SerializedName("content_type")
    private int contentType;
    /**
     * 是否是舞蹈中 0:非 1:是（有人连麦3500ms + 正在播放音乐)
     */
    @SerializedName("is_dance_replay")
    private int isDanceReplay;
    /**
     * 控制人气和热度的展示方式   1：人气  2：上层荣耀不提供人气， 该值就是0
     */
    @SerializedName("is_num_show")
    private int personNumConfig;

    /**
     * 用于区分进房来源（兼容老接口 fxhz）
     */
    @SerializedName("entry_from")
    private String entryFrom;

    /**
     * 是否是自动进房（兼容老接口 不满足跳转条件的房间）
     */
    @SerializedName("is_auto")
    private int isAuto;

    /**
     * 运营位数据
     */
    @SerializedName("liveroom_title")
    private String liveroom_title;


    /**
     * 运营位类型
     */
    @SerializedName("liveroom_title_type")
    private int liveroom_title_type;

    /**
     * 是否是回放 0:不是 1:是
     */
    @SerializedName("is_replay_video")
    private int isReplayVideo;
    /**
     * 只在第一个位置的数据
     */
    @SerializedName("only_position")
    private int insertStatus;

    /**
     * Follows the field's 0/1 convention, where 1 means a replay; the setter accepts any int
     * without checking it.
     */
    public int getIsReplayVideo() {
        return isReplayVideo;
    }

    public void setIsReplayVideo(int isReplayVideo) {
        this.isReplayVideo = isReplayVideo;
    }

    /**
     * Backs the only_position key, so the Java name insertStatus and the reported key differ;
     * searches on reported data must use only_position.
     */
    public int getInsertStatus() {
        return insertStatus;
    }

    public void setInsertStatus(int insertStatus) {
        this.insertStatus = insertStatus;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getShow_type() {
        return show_type;
    }

    /**
     * Starts at -1 rather than Java's default 0, so a record whose index was never set is reported
     * with rm_idx -1.
     */
    public int getRoomIndex() {
        return roomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public int getRecommendIdx() {
        return recommendIdx;
    }

    public void setRecommendIdx(int recommendIdx) {
        this.recommendIdx = recommendIdx;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public String getLeftTag() {
        return leftTag;
    }

    public void setLeftTag(String leftTag) {
        this.leftTag = leftTag;
    }

    /**
     * Serialized as live_type, where the field doc gives 0 for portrait and 2 for landscape; the
     * field is public, so it can also be set without this setter.
     */
    public int getLiveCast() {
        return liveCast;
    }

    public void setLiveCast(int liveCast) {
        this.liveCast = liveCast;
    }

    public int getRoomCast() {
        return roomCast;
    }

    public void setRoomCast(int roomCast) {
        this.roomCast = roomCast;
    }

    /**
     * Serialized as is_pk_replay: 1 means the room was entered by tapping a replay and opens the
     * playback page, and 0 means the live page.
     */
    public int getIsPkReplay() {
        return isPkReplay;
    }

    public void setIsPkReplay(int isPkReplay) {
        this.isPkReplay = isPkReplay;
    }

    public void setIsEnterGuide(int isEnterGuide) {
        this.isEnterGuide = isEnterGuide;
    }

    public int getIsEnterGuide() {
        return isEnterGuide;
    }

    /**
     * Like roomIndex, this defaults to -1, so general_idx reads -1 until a caller sets it.
     */
    public int getGeneralIndex() {
        return generalIndex;
    }

    public void setGeneralIndex(int generalIndex) {
        this.generalIndex = generalIndex;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getIsDanceReplay() {
        return isDanceReplay;
    }

    public void setIsDanceReplay(int isDanceReplay) {
        this.isDanceReplay = isDanceReplay;
    }

    /**
     * Returns the operation-slot id that is sent as redtag_show_id, despite the left-bottom name.
     */
    public String getLeftBottomTag() {
        return leftBottomTag;
    }

    public void setLeftBottomTag(String leftBottomTag) {
        this.leftBottomTag = leftBottomTag;
    }

    /**
     * Reported as is_num_show: 1 shows popularity, and 0 stays when the upstream value does not
     * supply it.
     */
    public int getPersonNumConfig() {
        return personNumConfig;
    }

    public void setPersonNumConfig(int personNumConfig) {
        this.personNumConfig = personNumConfig;
    }

    public String getEntryFrom() {
        return entryFrom;
    }

    public void setEntryFrom(String entryFrom) {
        this.entryFrom = entryFrom;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * Like show_type, this field and liveroom_title_type use their JSON keys as their Java names.
     */
    public String getLiveroom_title() {
        return liveroom_title;
    }

    public void setLiveroom_title(String liveroom_title) {
        this.liveroom_title = liveroom_title;
    }

    public int getLiveroom_title_type() {
        return liveroom_title_type;
    }

    public void setLiveroom_title_type(int liveroom_title_type) {
        this.liveroom_title_type = liveroom_title_type;
    }
}
