/*
 * Picks which room-entry object to build from a launch Bundle. createEnterRoom reads the room id,
 * the room type and two routing flags, then returns either a Fanxing-app variant or a Kugou
 * variant of IEnterRoom, each given the same context and bundle.
 */
package com.zaltatro.fanxing.media.enterproxy;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.fanxing.FxAvailability;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class EnterLiveRoomHelper {

    public static IEnterRoom createEnterRoom(Context context, Bundle bundle) {
        int mRoomId = 0;
        if (bundle.containsKey("roomId")) {
            // The room id arrives as a string; if the key is missing, mRoomId stays 0, and 0
            // always sends the call to the Kugou branch.
            mRoomId = NumberUtils.parseInt(bundle.getString("roomId", "0"));
        }

        // When the key is absent this is null, and null matches none of the comparisons below, so
        // it falls to EnterKugouLiveRoom.
        LiveRoomType liveStatus = (LiveRoomType) bundle.getSerializable("liveStatus");
        // enableToFx 默认为 true
        boolean enableToFx = bundle.getBoolean("enableToFx", true);
        boolean forceToFxLive = bundle.getBoolean("forceToFxLive", false);
        AppLog.debug("EnterLiveRoomHelper", "enterRoomProxy: " + enableToFx);
        // The Fanxing branch needs a non-zero room id and the "com.zaltatro.fanxing" package
        // installed, and then either enableToFx with FxAvailability true, or forceToFxLive, which
        // skips the availability check.
        if ((enableToFx && DisplayUtils.getPackageInfo(context, "com.zaltatro.fanxing") != null &&
                FxAvailability.isAvailable() && mRoomId != 0) ||
                (forceToFxLive && DisplayUtils.getPackageInfo(context, "com.zaltatro.fanxing") != null && mRoomId != 0)) {

            // PK rooms take the same class as PC rooms.
            if (liveStatus == LiveRoomType.PC || liveStatus == LiveRoomType.PK) {
                //pc直播
                return new EnterFxLiveRoom(context, bundle);
            } else if (liveStatus == LiveRoomType.MOBILE) {
                // 移动直播
                return new EnterFxMobileLiveRoom(context, bundle);
            } else {
                //酷狗直播间
                return new EnterKugouLiveRoom(context, bundle);
            }
        } else {
            if (liveStatus == LiveRoomType.MOBILE) {
                // 移动直播
                return new EnterKugouMobileLiveRoom(context, bundle);
            } else {
                //酷狗直播间
                return new EnterKugouLiveRoom(context, bundle);
            }
        }
    }

}
