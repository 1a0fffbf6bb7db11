/*
 * Adds a list type and the user's position on the home page to BaseBiEntity for home-page exposure
 * reporting.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 首页曝光的时候用
 */

public class ListExpoBiEntity extends BaseBiEntity {
    /**
     * 直播间列表类型
     * fxhm	狐狸直播主页列表
     * fxhz	狐狸直播主页列表
     * fxpk	狐狸直播pk列表
     */
    private String show_type;

    /**
     * 用户在当前首页的位置
     */
    @SerializedName("listpg_entry")
    private int listPageEntry;

    public int getListPageEntry() {
        return listPageEntry;
    }

    public void setListPageEntry(int listPageEntry) {
        this.listPageEntry = listPageEntry;
    }


    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }
}
