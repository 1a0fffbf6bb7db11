/*
 * Route created with code 1022 that opens the launcher with room id -1 and PC type. It calls
 * launch instead of enterRoom and reads no room id from params.
 */
package com.zaltatro.fanxing.media.entrance.route.room;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.source.SourceTypes;
import com.zaltatro.fanxing.livecommon.LiveRoomLauncher;

public class PcRoomEntrance extends BaseRoomEntrance {

    public PcRoomEntrance()
    {
        super(1022);
    }

    /**
     * Assigned once, when the class initialises, from SourceTypes.nextType().
     */
    public static final int SOURCE_TYPE = SourceTypes.nextType();

    @Override
    protected void release(Context context)
    {
    }

    protected void openRoom(Context context, EnterProxy.Entrance extraCallback)
    {
        LiveRoomLauncher l = LiveRoomLauncher.create();
        l.setRoomId(-1);

        l.setSource(this.source);

        l.setRoomType(LiveRoomType.PC);

        l.setExtra(extraCallback.getExtra());
        l.launch(context);

    }
}
