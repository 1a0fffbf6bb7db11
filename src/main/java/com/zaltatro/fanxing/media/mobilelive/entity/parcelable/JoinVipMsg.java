/*
 * Data-free inter-module message. Both constructors, including the Parcel one, leave it with no
 * state.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import android.os.Parcel;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class JoinVipMsg implements BaseInterModuleMsg {


    public JoinVipMsg() {

    }

    protected JoinVipMsg(Parcel in) {
    }

}
