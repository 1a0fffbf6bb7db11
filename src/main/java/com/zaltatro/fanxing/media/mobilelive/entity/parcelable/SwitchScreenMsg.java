/*
 * Has no fields, so its class is the whole signal.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class SwitchScreenMsg implements BaseInterModuleMsg {

    public SwitchScreenMsg() {

    }
}
