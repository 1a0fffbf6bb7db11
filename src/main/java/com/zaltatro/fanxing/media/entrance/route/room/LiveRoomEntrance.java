/*
 * Route created with code 1002 that enters a PC-type room by string id. It uses roomIdString,
 * giftTab, source and redPacketId inherited from BaseRoomEntrance.
 */
package com.zaltatro.fanxing.media.entrance.route.room;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.livecommon.LiveRoomLauncher;

public class LiveRoomEntrance extends BaseRoomEntrance {

    public LiveRoomEntrance()
    {
        super(1002);
    }

    protected void release(Context context)
    {

    }

    protected void openRoom(Context context, EnterProxy.Entrance extraCallback)
    {
        // An empty or null room id makes openRoom do nothing.
        if (!TextUtils.isEmpty(this.roomIdString))
        {
            LiveRoomLauncher l = LiveRoomLauncher.create();
            l.setRoomIdString(this.roomIdString);
            l.setSource(this.source);

            l.setRoomType(LiveRoomType.PC);
            l.setGiftTab(this.giftTab);

            l.setExtra(extraCallback.getExtra());

            // The red packet id is passed on only for the two red-packet sources and ignored for
            // any other source.
            if (this.source == Source.RED_PACKET || this.source == Source.RED_PACKET_RANDOM)
                l.setRedPacketId(redPacketId);

            l.enterRoom(context);
        }

    }
}
