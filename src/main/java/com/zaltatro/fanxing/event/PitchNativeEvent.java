package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import org.json.JSONObject;

/**
 * Pitch data the player reads out of the stream.
 */
public class PitchNativeEvent implements BaseEvent {
    public final JSONObject data;

    public PitchNativeEvent(JSONObject data) {
        this.data = data;
    }
}
