/*
 * Picks an IEnterRoom implementation for opening a live room from a Bundle holding "roomId" as a
 * string and "liveStatus" as a LiveRoomType. The handoff pair is used only when the named package
 * is installed, support is reported and the room id is non-zero; otherwise the other pair is
 * chosen by room type.
 */
package com.zaltatro.fanxing.media.enterproxy;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.FanxingSupport;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;

public class EnterRoomFactory {

    public static IEnterRoom create(Context context, Bundle data) {
        // A missing or unparsable "roomId" gives 0, which always routes to the else branch, even
        // with the package installed.
        int roomId = data.containsKey("roomId") ? NumberUtils.parseInt(data.getString("roomId", "0")) : 0;
        LiveRoomType liveRoomType = (LiveRoomType) data.getSerializable("liveStatus");
        if (NetworkUtils.getPackageInfo(context, "com.zaltatro.fanxing") != null && FanxingSupport.isSupported()
                && roomId != 0) {
            // 繁星客户端已安装且可用时交给客户端打开直播间
            if (liveRoomType == LiveRoomType.PC) {
                return new EnterFxLiveRoom(context, data);
            } else if (liveRoomType == LiveRoomType.MOBILE) {
                return new EnterFxMobileLiveRoom(context, data);
            }
        } else {
            if (liveRoomType == LiveRoomType.MOBILE) {
                return new EnterKugouMobileLiveRoom(context, data);
            } else if (liveRoomType == LiveRoomType.PC) {
                return new EnterKugouLiveRoom(context, data);
            }
        }
        // Reached when "liveStatus" is null or neither PC nor MOBILE, in either branch.
        return new EnterKugouLiveRoom(context, data);
    }

}
