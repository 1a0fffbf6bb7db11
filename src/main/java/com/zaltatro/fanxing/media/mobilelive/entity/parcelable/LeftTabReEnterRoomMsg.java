/*
 * Bundles what is needed to re-enter a room: a live type, room and kugou ids, an image path, and
 * the strings p1 and p2.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * 我要直播tab重新进入直播间
 */
public class LeftTabReEnterRoomMsg implements BaseInterModuleMsg{

    /**
     * 0:演唱会直播，1：mv对嘴
     */
    public int liveType = 0;
    public long roomId;
    public long kugouId;
    public String imgPath;
    public String p1;
    public String p2;

    /**
     * The only constructor, so the field's default of 0 for liveType is always overwritten by the
     * caller's value.
     */
    public LeftTabReEnterRoomMsg(int liveType, long roomId, long kugouId, String imgPath, String p1, String p2) {
        this.liveType = liveType;
        this.roomId = roomId;
        this.kugouId = kugouId;
        this.imgPath = imgPath;
        this.p1 = p1;
        this.p2 = p2;
    }
}
