package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import android.os.Parcel;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * The room activity is finishing: the room, and the star when known (0 otherwise). The Parcel
 * constructor reads nothing.
 */
public class ActivityFinishMsg implements BaseInterModuleMsg {
    public long roomId;
    public long kugouId;

    public ActivityFinishMsg() {
    }

    public ActivityFinishMsg(long roomId, long kugouId) {
        this.roomId = roomId;
        this.kugouId = kugouId;
    }

    protected ActivityFinishMsg(Parcel in) {
    }
}
