package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import android.os.Parcel;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * Asks the PK room about the guest video: stop 0 stops it, stop 1 plays it again.
 */
public class OtherVideoPlayMsg implements BaseInterModuleMsg {

    /**
     * Only 0 (stop) and 1 (play again) have a meaning.
     */
    private int stop;

    public OtherVideoPlayMsg(int stop) {
        this.stop = stop;
    }

    protected OtherVideoPlayMsg(Parcel in) {
        // The parcel holds stop as a single int.
        stop = in.readInt();
    }

    public int getStop() {
        return stop;
    }
}
