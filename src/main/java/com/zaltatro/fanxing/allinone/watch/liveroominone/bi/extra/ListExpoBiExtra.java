/*
 * Carries the extra values used when a home-page list is exposed: list type, entry source, entry
 * type and the recommendation JSON passed through unchanged. show_type and recomJson start as
 * empty strings and listPageType as fxhm, so the getters return non-null strings until a caller
 * sets null.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.extra;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 首页曝光的时候用
 */

public class ListExpoBiExtra implements BaseEntity {

    /**
     * 直播间列表类型
     * fxhm	狐狸直播主页列表
     * fxhz	狐狸直播主页列表
     * fxpk	狐狸直播pk列表
     */
    private String show_type = "";

    /**
     * 用于区分进房来源(兼容老接口)
     */
    private String listPageType = "fxhm";

    /**
     * 来源(1:独秀 2:连麦 3:pk 4:家族 5:同城 6:游戏直播中心 7:游戏PK中心)
     */
    private int listPageEntryType;

    /**
     * 点击条目用到，客户端上报，后台不做修改，原样返回到大数据
     */
    private String recomJson = "";

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getListPageType() {
        return listPageType;
    }

    public void setListPageType(String listPageType) {
        this.listPageType = listPageType;
    }

    /**
     * Defaults to 0, which is outside the documented sources 1 to 7, until it is set.
     */
    public int getListPageEntryType() {
        return listPageEntryType;
    }

    public void setListPageEntryType(int listPageEntryType) {
        this.listPageEntryType = listPageEntryType;
    }

    public String getRecomJson() {
        return recomJson;
    }

    public void setRecomJson(String recomJson) {
        this.recomJson = recomJson;
    }
}
