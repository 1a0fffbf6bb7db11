/*
 * Carries one room id, stored unchecked, for whoever handles this message.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class StopSocketMsg implements BaseInterModuleMsg {

    public long roomId;

    public StopSocketMsg(long roomId) {
        this.roomId = roomId;
    }

}
