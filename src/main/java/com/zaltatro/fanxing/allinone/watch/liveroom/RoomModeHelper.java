/*
 * Reads the star sign type stored in LiveRoomState, gated by the KuMao room feature switch.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom;

import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

public class RoomModeHelper {

    public static boolean isStarMode() {
        //注意，如果方法isKuMaoEnabled()返回false，这里也要返回false
        if (!FeatureConfig.isKumaoRoomEnable()) {
            return false;
        }
        // True only for type 2 with the feature on.
        return LiveRoomState.getStarSignType() == 2;
    }

    public static int getRoomMode() {

        //注意，如果方法isKuMaoEnabled()返回false，这里也要返回0
        if (!FeatureConfig.isKumaoRoomEnable()) {
            return 0;
        }
        // Returns the stored type as it is, so -1 or any other value passes through unchanged.
        return LiveRoomState.getStarSignType();
    }
}
