/*
 * Route that matches type "3" and enters a mobile-type room using the lowercase anchorkugouid and
 * roomid params. The source comes from enterroomsource.
 */
package com.zaltatro.fanxing.media.entrance.route.room;

import android.content.Context;

import com.zaltatro.common.utils.NumberUtil;
import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.livecommon.LiveRoomLauncher;
import com.zaltatro.fanxing.media.entrance.route.TypeMatchEntrance;

import java.util.Map;

public class ShareRoomEntrance extends TypeMatchEntrance {

    public ShareRoomEntrance()
    {
        super("3");
    }

    private long anchorKugouId = 0;
    private long roomId = 0;
    /**
     * Assigned only for the codes 300 and 301; any other code leaves the previous value, which is
     * null on a new instance.
     */
    private Source source;

    protected void parseParams(Map<String, String> params)
    {
        if (params != null)
        {
            this.anchorKugouId = NumberUtil.parseLong(params.get("anchorkugouid"));
            this.roomId = NumberUtil.parseLong(params.get("roomid"));

            // source
            String enterroomsource = params.get("enterroomsource");

            if (enterroomsource != null)
            {
                // "300" maps to H5_SHARE and "301" to H5_SHARE_SONG. The comparison is exact, so "
                // 300" does not match.
                if (enterroomsource.equals("300"))
                    source = Source.H5_SHARE;
                else if (enterroomsource.equals("301"))
                    source = Source.H5_SHARE_SONG;
            }
        }
    }

    protected void openRoom(Context context, EnterProxy.Entrance extraCallback)
    {
        // Both ids must be above zero. A missing or non-positive id, for example roomid=0, means
        // nothing is opened.
        if (anchorKugouId > 0 && roomId > 0)
        {

            LiveRoomLauncher l = LiveRoomLauncher.create();
            l.setRoomId(roomId);

            l.setSource(source);

            l.setRoomType(LiveRoomType.MOBILE);
            l.setAnchorKugouId(anchorKugouId);

            // setExtra returns the launcher, so enterRoom is chained on the same object.
            l.setExtra(extraCallback.getExtra()).enterRoom(context);
        }

    }

    @Override
    protected void release(Context context)
    {
    }
}
