/*
 * Message that switches a room between normal and silent mode, with a flag for whether the switch
 * came from the widget. silent is stored without checking that it equals one of the two mode
 * constants.
 */
package com.zaltatro.fanxing.media.mobilelive.event;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class RoomSilentEvent implements BaseInterModuleMsg {

    /**
     * 正常直播间
     */
    public static final int MODE_UNSILENT = 0;

    /**
     * 静默化直播间
     */
    public static final int MODE_SILENT = 1;

    public int silent;//0 正常直播间模式；1 静默化直播间模式

    public boolean isWidget;//表示是否是击点直播间的静默化

    public RoomSilentEvent(int silent, boolean isWidget) {
        this.silent = silent;
        this.isWidget = isWidget;
    }
}
