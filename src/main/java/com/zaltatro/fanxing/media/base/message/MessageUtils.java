package com.zaltatro.fanxing.media.base.message;

import android.os.Message;

/**
 * Builds the messages the room's delegates hand to their activity.
 */
public class MessageUtils {
    public static Message obtainMessage(int what) {
        // Taken from the global pool. Once sent, the message belongs to the handler that recycles
        // it, so callers must not reuse it.
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    public static Message obtainMessage(int what, Object obj) {
        Message msg = obtainMessage(what);
        msg.obj = obj;
        return msg;
    }
}
