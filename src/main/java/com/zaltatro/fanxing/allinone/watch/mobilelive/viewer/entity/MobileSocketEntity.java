/*
 * Holds the header fields of one live-room socket message. The extension comes either as text in
 * ext or in extByteString, whose type is the one MobileExt.parse(f) accepts.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.entity;

import com.google.a.f;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class MobileSocketEntity implements BaseEntity {
    public static final int RPT_FALSE = 0;
    public static final int RPT_TRUE = 1;
    public int cmd;
    public String ext;
    /**
     * transient, so default Java serialization skips it and it has to be set again after a round
     * trip.
     */
    public transient f extByteString = null;
    public String roomid = "";
    public String senderid = "";
    public String receiverid = "";
    public long time;
    public String senderkugouid = "";
    public String receiverkugouid = "";
    private String gid = "";
    private int rpt = 0;
    private String fxReqNo = "";
    public boolean isSalesExclusiveWhiteList;

    public String getFxReqNo() {
        return this.fxReqNo;
    }

    public void setFxReqNo(String fxReqNo) {
        this.fxReqNo = fxReqNo;
    }

    public String getGid() {
        return this.gid;
    }

    public int getRpt() {
        return this.rpt;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setRpt(int rpt) {
        this.rpt = rpt;
    }

    /**
     * True only when rpt equals RPT_TRUE; any other value, such as 2, reads as false.
     */
    public boolean isRpt() {
        return this.rpt == 1;
    }
}
