/*
 * Static shortcuts that pass live-room open and close requests to the UserProxy singleton without
 * building any extra arguments.
 */
package com.zaltatro.fanxing.allinone.watch.information.util;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.fanxing.allinone.sdk.proxy.UserProxy;

public class LiveRoomNavigator {
    public static void openLiveRoom(Context context, long roomId, long userId) {
        UserProxy.getInstance().openLiveRoom(context, userId, (Bundle) null);
    }

    public static void closeLiveRoom(Context context, long roomId) {
        UserProxy.getInstance().closeLiveRoom(context, roomId, null);
    }
}
