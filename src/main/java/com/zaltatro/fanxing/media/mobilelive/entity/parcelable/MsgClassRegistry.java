/*
 * Assigns each inter-module message class a fixed integer id in one static map, filled once when
 * the class loads, and hands that same map out through getMsgClassMap so other code can resolve an
 * id to its message class.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

/**
 * 跨组件消息类Class注册
 */

public class MsgClassRegistry {

    /**
     * getMsgClassMap returns this instance itself rather than a copy, so any change made through
     * it is seen by every caller.
     */
    private static com.zaltatro.fanxing.dispatcher.util.DispatcherMap<Integer, Class<? extends BaseInterModuleMsg>> msgClassMap = new com.zaltatro.fanxing.dispatcher.util.DispatcherMap<>();

    static {
        // Each id maps to one class and id 14 has no entry, so a new message class needs an id not
        // already used in this block.
        msgClassMap.put(1, GetEnterRoomInfoSuccessMsg.class);
        msgClassMap.put(2, VideoLivePlayingMsg.class);
        msgClassMap.put(3, ActivityFinishMsg.class);
        msgClassMap.put(4, GetSocketInfoMsg.class);
        msgClassMap.put(5, LiveRoomReleaseMsg.class);
        msgClassMap.put(6, OnGetLiveDataSuccessMsg.class);
        msgClassMap.put(7, OnNetworkChangeMsg.class);
        msgClassMap.put(8, ShowLiveEndPageMsg.class);
        msgClassMap.put(9, VideoLiveConnectingMsg.class);
        msgClassMap.put(10, GetEnterRoomInfoMsg.class);
        msgClassMap.put(11, GetRelevanceInfoSuccessMsg.class);
        msgClassMap.put(12, SlidingEnableMsg.class);
        msgClassMap.put(13, HandleOfflineMsg.class);
        msgClassMap.put(15, GiftStoreInitMsg.class);
        msgClassMap.put(16, StopVideoMsg.class);
        msgClassMap.put(17, ScrollVerticalEnableMsg.class);
        msgClassMap.put(18, ShowSwitchGuideMsg.class);
    }

    public static com.zaltatro.fanxing.dispatcher.util.DispatcherMap<Integer, Class<? extends BaseInterModuleMsg>> getMsgClassMap() {
        return msgClassMap;
    }

}
