package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import android.os.Parcel;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * Asks the room to stop its video; state 0 when a login is needed, another value for a pending
 * join. The Parcel constructor reads nothing.
 */
public class StopVideoMsg implements BaseInterModuleMsg {
    public int state;

    public StopVideoMsg() {
    }

    protected StopVideoMsg(Parcel in) {
    }
}
