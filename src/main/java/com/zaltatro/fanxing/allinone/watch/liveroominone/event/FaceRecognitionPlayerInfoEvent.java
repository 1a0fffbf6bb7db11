package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import org.json.JSONObject;

/**
 * Face positions the player reads out of the stream, with the message's two arguments.
 */
public class FaceRecognitionPlayerInfoEvent implements BaseEvent {
    public final int arg1;
    public final int arg2;
    public final JSONObject data;

    /**
     * data is the same JSONObject that was passed in, so later changes to it show here.
     */
    public FaceRecognitionPlayerInfoEvent(int arg1, int arg2, JSONObject data) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.data = data;
    }
}
