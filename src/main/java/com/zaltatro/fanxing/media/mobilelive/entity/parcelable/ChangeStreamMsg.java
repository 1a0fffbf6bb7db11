/*
 * Inter-module message that carries one int type, which should hold one of the six constants
 * below.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import android.os.Parcel;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class ChangeStreamMsg implements BaseInterModuleMsg {

    public static final int NORMAL_TYPE = 0;
    public static final int ART_PK_TYPE = 1;
    public static final int REPLAY_TO_LIVE = 2;
    public static final int ART_PK_STORT_END = 3;
    public static final int ART_PK_END = 4;
    public static final int MV_TO_LIVE = 5;

    public int type;

    /**
     * Leaves type at 0, which equals NORMAL_TYPE.
     */
    public ChangeStreamMsg() {

    }

    public ChangeStreamMsg(int type) {
        this.type = type;
    }

    /**
     * Reads nothing from the Parcel, so an instance built here also has type 0.
     */
    protected ChangeStreamMsg(Parcel in) {
    }

}
