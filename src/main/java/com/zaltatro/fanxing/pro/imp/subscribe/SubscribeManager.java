/*
 * Offers the live-notification subscription after a follow. Both switches are fixed to true, and
 * permission reads the system's notification setting for this app. requestSubscribeInfo asks the
 * server about one star and hands the parsed info to the callback; the callback gets null when the
 * request fails or the body does not parse.
 */
package com.zaltatro.fanxing.pro.imp.subscribe;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * The live-notification ("subscribe") offer after a follow: asks whether the star's notification
 * is still off, and whether the device lets the app notify.
 */
public class SubscribeManager {

    public static final String INFO_URL = "http://show.example/mfx/follow/subscribeInfo";

    public static boolean isSwitchOpen() {
        return true;
    }

    public static boolean isGuideEnabled() {
        return true;
    }

    public static boolean isPermissionGranted(Context context) {
        // Reads whether the system lets this app post notifications at all, not whether any one
        // star is subscribed.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestSubscribeInfo(Context context, long kugouId, long userId,
            final SubscribeResultCallback callback) {
        BaseProtocol p = new BaseProtocol(context);
        p.setGetMethod(true);
        p.put("kugouId", kugouId);
        p.put("userId", userId);
        // A GET with kugouId and userId; the body text is parsed as SubscribeInfo.Data and wrapped
        // in a new SubscribeInfo.
        p.request(null, INFO_URL, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                SubscribeInfo info = new SubscribeInfo();
                try {
                    // A Gson parse error turns the whole result to null, so the callback gets the
                    // same value as for a failed request.
                    info.data = new Gson().fromJson(data, SubscribeInfo.Data.class);
                } catch (RuntimeException e) {
                    info = null;
                }
                callback.onResult(info);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                callback.onResult(null);
            }
        });
    }
}
