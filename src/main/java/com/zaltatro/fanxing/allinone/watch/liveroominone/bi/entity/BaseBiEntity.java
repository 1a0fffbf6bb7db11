package com.zaltatro.fanxing.allinone.watch.liveroominone.bi.entity;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * Fields every room BI report carries: the list category it came from, the list page type and the
 * room session id; the follow reports add their entrance and source.
 */
public class BaseBiEntity implements BaseEntity {
    @SerializedName("cid")
    private String cid;
    @SerializedName("sub_cid")
    private String subCid;
    @SerializedName("listpg_type")
    private String listPageType;
    /**
     * Fields left unset stay null, and Gson leaves null fields out of its output by default.
     */
    @SerializedName("sid")
    private String sid;
    @SerializedName("first_entrance")
    private String first_entrance;
    @SerializedName("fo")
    private String fo;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSubCid() {
        return subCid;
    }

    public void setSubCid(String subCid) {
        this.subCid = subCid;
    }

    public String getListPageType() {
        return listPageType;
    }

    public void setListPageType(String listPageType) {
        this.listPageType = listPageType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setFirst_entrance(String first_entrance) {
        this.first_entrance = first_entrance;
    }

    public void setFo(String fo) {
        this.fo = fo;
    }
}
