/*
 * Carries whether the end page should switch to the next room, under key 8; from a Parcel only an
 * int of exactly 1 reads as true.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import android.os.Parcel;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class ShowLiveEndPageMsg implements BaseInterModuleMsg {

    private boolean isSwitchToNext;

    public ShowLiveEndPageMsg(boolean isSwitchToNext) {
        this.isSwitchToNext = isSwitchToNext;
    }

    protected ShowLiveEndPageMsg(Parcel in) {
        isSwitchToNext = in.readInt() == 1;
    }

    public boolean isSwitchToNext() {
        return isSwitchToNext;
    }
}
