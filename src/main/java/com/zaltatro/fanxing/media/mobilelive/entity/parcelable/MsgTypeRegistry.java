/*
 * Holds one fixed table that links each integer message id to the BaseInterModuleMsg subclass
 * registered for it. The static initializer fills the table when the class is first loaded, and
 * getMessageTypes returns that same table to every caller.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.dispatcher.util.DispatcherMap;
import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class MsgTypeRegistry {

    /**
     * The map is filled once in the static initializer and returned directly by getMessageTypes, so
     * callers share and can modify this single instance.
     */
    private static DispatcherMap<Integer, Class<? extends BaseInterModuleMsg>> registry = new DispatcherMap();

    static {
        // Ids run from 1 to 33 and each id is used once; 14 is not registered, so no class is
        // listed for it.
        registry.put(1, GetEnterRoomInfoSuccessMsg.class);
        registry.put(2, VideoLivePlayingMsg.class);
        registry.put(3, ActivityFinishMsg.class);
        registry.put(4, GetSocketInfoMsg.class);
        registry.put(5, LiveRoomReleaseMsg.class);
        registry.put(6, OnGetLiveDataSuccessMsg.class);
        registry.put(7, OnNetworkChangeMsg.class);
        registry.put(8, ShowLiveEndPageMsg.class);
        registry.put(9, VideoLiveConnectingMsg.class);
        registry.put(10, GetEnterRoomInfoMsg.class);
        registry.put(11, GetRelevanceInfoSuccessMsg.class);
        registry.put(12, SlidingEnableMsg.class);
        registry.put(13, HandleOfflineMsg.class);
        registry.put(15, GiftStoreInitMsg.class);
        registry.put(16, StopVideoMsg.class);
        registry.put(17, ScrollVerticalEnableMsg.class);
        registry.put(18, ShowSwitchGuideMsg.class);
        registry.put(19, PkLiveRoomReleaseMsg.class);
        registry.put(20, PkGetEnterRoomInfoSuccessMsg.class);
        registry.put(21, PkGetSocketInfoMsg.class);
        registry.put(22, PkStopVideoMsg.class);
        registry.put(23, CheckPkStateMsg.class);
        registry.put(24, GetPkInfoSuccessMsg.class);
        registry.put(25, SwitchVideoMsg.class);
        registry.put(26, GoMobileLiveFromPkRoomMsg.class);
        registry.put(27, VideoAreaClickMsg.class);
        registry.put(28, OtherVideoPlayMsg.class);
        registry.put(29, OnLiveOffLineMsg.class);
        registry.put(30, SwitchScreenMsg.class);
        registry.put(31, JoinVipMsg.class);
        registry.put(32, ChangeStreamMsg.class);
        registry.put(33, GetKugouLiveInfoMsg.class);
    }

    public static DispatcherMap<Integer, Class<? extends BaseInterModuleMsg>> getMessageTypes() {
        return registry;
    }

}
