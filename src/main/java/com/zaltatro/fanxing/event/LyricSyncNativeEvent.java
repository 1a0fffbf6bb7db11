package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import org.json.JSONObject;

/**
 * Lyric position the player reads out of the stream.
 */
public class LyricSyncNativeEvent implements BaseEvent {
    public final JSONObject data;

    public LyricSyncNativeEvent(JSONObject data) {
        this.data = data;
    }
}
