/*
 * Event object asking for the room's audio to be silenced or unsilenced, with flags saying whether
 * it comes from a widget or from dynamic on-mic playback and, in one constructor, which source
 * asked.
 */
package com.zaltatro.fanxing.allinone.watch.playermanager;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class RoomSilentEvent implements BaseEvent {
    public static final int MODE_UNSILENT = 0;
    public static final int MODE_SILENT = MODE_UNSILENT + 1;
    /**
     * Has the same value as MODE_SILENT but is meant for sourceId, not silent; the first two
     * constructors leave sourceId at 0.
     */
    public static final int IM_RECOMMEND_SONG = 1;
    public int silent;
    public boolean isWidget;
    public boolean isDynamicPlaySong; //是否是动态上麦
    public int sourceId; //请求静音窗小部件所对应的来源 【IM_RECOMMEND_SONG】

    public RoomSilentEvent(int silent, boolean isWidget) {
        this.silent = silent;
        this.isWidget = isWidget;
    }

    public RoomSilentEvent(int silent, boolean isWidget, boolean isDynamicPlaySong) {
        this.silent = silent;
        this.isWidget = isWidget;
        this.isDynamicPlaySong = isDynamicPlaySong;
    }

    public RoomSilentEvent(int silent, boolean isWidget, int sourceId) {
        this.silent = silent;
        this.isWidget = isWidget;
        this.isDynamicPlaySong = false;
        this.sourceId = sourceId;
    }
}
