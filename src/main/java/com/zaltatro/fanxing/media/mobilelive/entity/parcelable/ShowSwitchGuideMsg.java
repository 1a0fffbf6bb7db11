/*
 * A field-free inter-module message, registered under key 18; its Parcel constructor reads
 * nothing.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import android.os.Parcel;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class ShowSwitchGuideMsg implements BaseInterModuleMsg {

    public ShowSwitchGuideMsg() {
    }

    protected ShowSwitchGuideMsg(Parcel in) {
    }
}
