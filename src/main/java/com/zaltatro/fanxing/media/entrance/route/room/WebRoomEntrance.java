/*
 * Route that matches type "0". It reads a string room id, a source code and an optional gift tab
 * from params, then enters a PC-type room when the id is non-empty.
 */
package com.zaltatro.fanxing.media.entrance.route.room;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.utils.NumberUtil;
import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.livecommon.LiveRoomLauncher;
import com.zaltatro.fanxing.media.entrance.route.TypeMatchEntrance;

import java.util.Map;

public class WebRoomEntrance extends TypeMatchEntrance {

    public WebRoomEntrance()
    {
        super("0");
    }

    private String roomId;
    private Source source;
    private String giftTab = "";

    protected void parseParams(Map<String, String> params)
    {
        try
        {
            // Null params throw here. The catch then sets roomId to "", so openRoom does nothing.
            roomId = params.get("roomid");

            String enterroomsource = params.get("enterroomsource");

            if (enterroomsource != null)
            {
                // Maps codes 300, 301, 1599 and 113117 to sources; any other code leaves source
                // unchanged.
                if (enterroomsource.equals("300"))
                    source = Source.H5_SHARE;
                else if (enterroomsource.equals("301"))
                    source = Source.H5_SHARE_SONG;
                else if (enterroomsource.equals("1599"))
                {
                    source = Source.ORDER_TEMPLET;
                    String tpid = params.get("tpid");
                    String uid = params.get("uid");

                    // P1 is set when either value is present, and a missing one is formatted as
                    // "null"; tpid=5 alone gives "tpid=5&uid=null".
                    if (!TextUtils.isEmpty(tpid) || !TextUtils.isEmpty(uid))
                        source.setP1(String.format("tpid=%s&uid=%s", tpid, uid));
                }
                // 来源-小程序
                else if (enterroomsource.equals("113117"))
                {
                    source = Source.DEEPLINK_MINIPROGRAM;
                }
            }
            // 支持送礼物直接去礼物面板
            if (params.containsKey("giftpanel"))
            {
                // giftTab changes only when giftpanel parses to 1. It then takes the gifttab
                // value, which is null if that key is absent.
                int giftpanel = NumberUtil.parseInt(params.get("giftpanel"));

                if (giftpanel == 1)
                    giftTab = params.get("gifttab");

            }

        } catch (Exception e)
        {
            // Any failure clears roomId, so openRoom skips entry even if source or giftTab were
            // already set.
            roomId = "";
        }
    }

    protected void openRoom(Context context, EnterProxy.Entrance extraCallback)
    {
        if (!TextUtils.isEmpty(this.roomId))
        {

            LiveRoomLauncher l = LiveRoomLauncher.create();
            l.setRoomIdString(this.roomId);

            l.setSource(this.source);

            l.setRoomType(LiveRoomType.PC);
            l.setGiftTab(this.giftTab);

            l.setExtra(extraCallback.getExtra()).enterRoom(context);
        }

    }

    @Override
    protected void release(Context context)
    {
    }
}
