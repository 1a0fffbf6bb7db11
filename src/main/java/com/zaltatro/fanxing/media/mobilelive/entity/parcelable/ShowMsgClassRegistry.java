/*
 * Maps integer keys to message classes in one static table, built once when the class loads and
 * shared by every caller. getMessageClasses exposes that table so a key can be resolved to the
 * message type registered for it.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.dispatcher.util.DispatcherMap;
import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class ShowMsgClassRegistry {

    private static DispatcherMap<Integer, Class<? extends BaseInterModuleMsg>> messageClasses;

    static{
        // Keys run from 1 to 29 with no entry for 14, giving 28 entries; each key maps to one
        // class and no class appears twice.
        messageClasses = new DispatcherMap<Integer, Class<? extends BaseInterModuleMsg>>();
        messageClasses.put(1, GetEnterRoomInfoSuccessMsg.class);
        messageClasses.put(2, VideoLivePlayingMsg.class);
        messageClasses.put(3, ActivityFinishMsg.class);
        messageClasses.put(4, GetSocketInfoMsg.class);
        messageClasses.put(5, LiveRoomReleaseMsg.class);
        messageClasses.put(6, OnGetLiveDataSuccessMsg.class);
        messageClasses.put(7, OnNetworkChangeMsg.class);
        messageClasses.put(8, ShowLiveEndPageMsg.class);
        messageClasses.put(9, VideoLiveConnectingMsg.class);
        messageClasses.put(10, GetEnterRoomInfoMsg.class);
        messageClasses.put(11, GetRelevanceInfoSuccessMsg.class);
        messageClasses.put(12, SlidingEnableMsg.class);
        messageClasses.put(13, HandleOfflineMsg.class);
        messageClasses.put(15, GiftStoreInitMsg.class);
        messageClasses.put(16, StopVideoMsg.class);
        messageClasses.put(17, ScrollVerticalEnableMsg.class);
        messageClasses.put(18, ShowSwitchGuideMsg.class);
        messageClasses.put(19, PkLiveRoomReleaseMsg.class);
        messageClasses.put(20, PkGetEnterRoomInfoSuccessMsg.class);
        messageClasses.put(21, PkGetSocketInfoMsg.class);
        messageClasses.put(22, PkStopVideoMsg.class);
        messageClasses.put(23, CheckPkStateMsg.class);
        messageClasses.put(24, GetPkInfoSuccessMsg.class);
        messageClasses.put(25, SwitchVideoMsg.class);
        messageClasses.put(26, GoMobileLiveFromPkRoomMsg.class);
        messageClasses.put(27, VideoAreaClickMsg.class);
        messageClasses.put(28, OtherVideoPlayMsg.class);
        messageClasses.put(29, OnLiveOffLineMsg.class);
    }
    /**
     * Returns the shared instance rather than a copy, so any change made through it reaches every
     * other caller.
     */
    public static DispatcherMap<Integer, Class<? extends BaseInterModuleMsg>> getMessageClasses(){
        return messageClasses;
    }
}
