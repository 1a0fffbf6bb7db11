/*
 * Pairs a PK id with the screen the other room's stream uses, coded as in the comment below.
 */
package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class CrossPkStreamAnotherInfo implements BaseEntity {
    /**
     * 0=副屏，1=主屏
     */
    public int anotherRoomStream;
    public int pkId;

    public CrossPkStreamAnotherInfo(int anotherRoomStream, int pkId) {
        this.anotherRoomStream = anotherRoomStream;
        this.pkId = pkId;
    }
}
