/*
 * Static checks for the live viewer: whether any room state still reports activity, whether a
 * stored preference enables 16:9 video, and whether the device profile counts as high performance.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper;

import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

/**
 * 观众live统一工具类
 * 
 */
public class LiveViewerUtils {
    /**
     * 是否有任何直播在进行
     */
    public static boolean isAnyLiveStateActive() {
        // One active signal among the six is enough for true; all must be idle to return false.
        return LiveRoomState.isRoomRunningFlag()
                || LiveRoomState.getActiveRoomState() != 0
                || LiveRoomState.getRoomData() != null
                || LiveRoomState.getRoomExtraData() != null
                || LiveRoomState.isStreamActive()
                || LiveRoomState.isRoomBusy();
    }

    /**
     * 视频16：9
     * 
     * @return 是否可以显示16:9的视频
     */
    public static boolean isVideoRatio169Enabled() {
        // Defaults to false when nothing is stored; the cast assumes any stored value is a
        // Boolean.
        return (Boolean)SpUtils.getValue(com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder.getContext(), "video_ratio_169", false);
    }

    /**
     * 是否是高配设备
     */
    public static boolean isHighPerformanceDevice() {
        // High performance means the profile type equals exactly 2.
        return com.zaltatro.fanxing.modul.absdressup.core.ProfileChecker.getProfileType() == 2;
    }
}
