/*
 * Route created with code 1021 that reads an anchor kugou id and a room id from params and enters
 * a mobile-type room with them.
 */
package com.zaltatro.fanxing.media.entrance.route.room;

import android.content.Context;

import com.zaltatro.common.utils.NumberUtil;
import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.livecommon.LiveRoomLauncher;

import java.util.Map;

public class AnchorRoomEntrance extends BaseRoomEntrance {

    public AnchorRoomEntrance()
    {
        super(1021);
    }

    private long anchorKugouId = 0;
    private long roomId = 0;

    @Override
    protected void parseParams(Map<String, String> params)
    {
        // The base class parses its own fields, such as source, before this class reads its two
        // ids.
        super.parseParams(params);
        if (params != null)
        {
            // These keys are camel-case and are read as given, with no lowercasing.
            this.anchorKugouId = NumberUtil.parseLong(params.get("anchorKugouId"));
            this.roomId = NumberUtil.parseLong(params.get("roomId"));
        }
    }

    protected void openRoom(Context context, EnterProxy.Entrance extraCallback)
    {
        LiveRoomLauncher l = LiveRoomLauncher.create();
        // Unlike ShareRoomEntrance, no check is made that the ids are positive before entering.
        l.setRoomId(this.roomId);

        l.setSource(this.source);
        l.setRoomType(LiveRoomType.MOBILE);
        l.setAnchorKugouId(this.anchorKugouId);

        // extraCallback must not be null, or this call throws.
        l.setExtra(extraCallback.getExtra());
        l.enterRoom(context);
    }

    protected void release(Context context)
    {

    }
}
