/*
 * Holds the client-side extra data attached to a live-room list item for BI reporting: list type,
 * right-icon entity, recommendation JSON, stream and content types, full-exposure flag, stay time,
 * and bottom-bar and shape values. Unlike the Gson entities it has no serialized names, and its
 * fields are plain state read and written through accessors that do no checking. Several fields
 * start at sentinel defaults rather than Java's zeros.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity.ListRightIconBiEntity;

public class BaseRoomBiExtra implements BaseEntity {
    /**
     * 直播间列表类型 fxhm 主页列表 fxhz同城列表 fxpk pk列表
     */
    private String show_type;
    /**
     * Defaults to fxhm, the home list according to show_type's doc, so an extra that is never
     * configured reports the home list.
     */
    private String listPageType = "fxhm";
    /**
     * This deprecated flag is kept along with its accessors and defaults to false.
     */
    @Deprecated
    private boolean isFeatureItem = false;

    /**
     * Stays -1 until a caller sets a limit, which keeps it distinct from a real size of 0.
     */
    private int leftTagMaxSize = -1;
    /**
     * 右下角icon
     */
    private ListRightIconBiEntity rightIconEntity;

    private String recomJson;
    /**
     * 直播视频类型 0:竖屏 2:横屏
     */
    private int liveCast;
    /**
     * 直播源类型 1.视频流  2火山云 3声网
     */
    private int roomCast;
    /**
     * 是否进房引导
     */
    private int isEnterGuide;
    /**
     * 内容类型 (0 普通 1游戏PK 2游戏直播 3主持人直播 4话题)
     */
    private int contentType;
    /**
     * 是否是舞蹈中
     */
    private int isDanceReplay;
    /**
     * 直播间曝光，直播间是否完全曝光(根据配置中曝光检测方式来看，如果直播间上中下均曝光才算曝光，则为true；否则为false)
     */
    private boolean isAllExposed;
    private long stayTime;
    /**
     * 是否是回放 0:不是 1:是
     */
    private int isReplayVideo;
    /**
     * 仅用于底栏：底部导航栏的曝光额外参数 0 未签到 1已签到
     */
    private int signType = -1;
    /**
     * 0：方形；1：菱形；2：圆形；3：无（主持人只有一个的时候使用菱形）
     */
    private int shpShape = -1;

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getShow_type() {
        return show_type;
    }

    @Deprecated
    public boolean isFeatureItem() {
        return isFeatureItem;
    }

    @Deprecated
    public void setFeatureItem(boolean featureItem) {
        isFeatureItem = featureItem;
    }

    /**
     * May return null until setRightIconEntity is called, so callers must check before reading it.
     */
    public ListRightIconBiEntity getRightIconEntity() {
        return rightIconEntity;
    }

    public void setRightIconEntity(ListRightIconBiEntity rightIconEntity) {
        this.rightIconEntity = rightIconEntity;
    }

    public String getListPageType() {
        return listPageType;
    }

    public void setListPageType(String listPageType) {
        this.listPageType = listPageType;
    }

    public int getLeftTagMaxSize() {
        return leftTagMaxSize;
    }

    public void setLeftTagMaxSize(int leftTagMaxSize) {
        this.leftTagMaxSize = leftTagMaxSize;
    }

    public String getRecomJson() {
        return recomJson;
    }

    public void setRecomJson(String recomJson) {
        this.recomJson = recomJson;
    }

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

    public void setIsEnterGuide(int isEnterGuide) {
        this.isEnterGuide = isEnterGuide;
    }

    public int getIsEnterGuide() {
        return isEnterGuide;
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
     * Defaults to false, so an item counts as not fully exposed until the exposure check sets it.
     */
    public void setAllExposed(boolean allExposed) {
        isAllExposed = allExposed;
    }

    public boolean isAllExposed() {
        return isAllExposed;
    }

    public long getStayTime() {
        return stayTime;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    public int getIsReplayVideo() {
        return isReplayVideo;
    }

    public void setIsReplayVideo(int isReplayVideo) {
        this.isReplayVideo = isReplayVideo;
    }

    /**
     * Defaults to -1; according to the field doc only bottom-bar exposures set it to 0 or 1, so
     * other items keep -1.
     */
    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    /**
     * Defaults to -1, which is outside the documented shape codes 0 to 3, until it is set.
     */
    public void setShpShape(int shpShape) {
        this.shpShape = shpShape;
    }

    public int getShpShape() {
        return shpShape;
    }
}
