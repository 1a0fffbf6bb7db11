/*
 * Handles JSON entry for shared rooms: parseParams reads the room id, an entry source code and an
 * optional gift tab from the flattened extra map into fields, and enter reads those fields to ask
 * the media module, once it loads asynchronously, to open a PC-type live room. enter does nothing
 * when no room id was parsed.
 */
package com.zaltatro.fanxing.media.entry.handler;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.utils.NumberUtil;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.entry.dispatch.AbsJsonEnterHandler;
import com.zaltatro.fanxing.media.wrapper.MediaModuleWrapper;

import java.util.Map;

import rx.functions.Action1;

public class EnterH5ShareRoom extends AbsJsonEnterHandler {

    private String roomId;
    private String giftTab = "";
    private Source source;

    public EnterH5ShareRoom() {
        super("0");
    }

    @Override
    protected void parseParams(Map<String, String> jsonlist) {
        try {
            roomId = jsonlist.get("roomid");
            String enterroomsource = jsonlist.get("enterroomsource");
            if (enterroomsource != null) {
                // Only codes 300 and 301 set a source; any other code or a missing key leaves
                // source as it was, null on a fresh instance.
                if (enterroomsource.equals("300")) {
                    source = Source.H5_SHARE;
                } else if (enterroomsource.equals("301")) {
                    source = Source.H5_SHARE_SONG;
                }
            }

            // The gift tab is read only when giftpanel parses to 1, otherwise it keeps its empty
            // default; if gifttab is absent then, giftTab becomes null.
            if (jsonlist.containsKey("giftpanel")) {
                int giftPanel = NumberUtil.parseInt(jsonlist.get("giftpanel"));
                if (giftPanel == 1) {
                    giftTab = jsonlist.get("gifttab");
                }
            }
        } catch (Exception e) {
            roomId = "";
        }
    }

    @Override
    protected void onPrepare(Context context) {
    }

    @Override
    protected void enter(final Context context, EnterProxy.Callback callback) {
        if (!TextUtils.isEmpty(roomId)) {
            final EnterProxy.Request request = new EnterProxy.RequestBuilder()
                    .setRoomId(roomId)
                    .setSource(source)
                    .setRoomType(LiveRoomType.PC)
                    .setGiftTab(giftTab)
                    .setExtra(callback.getExtra());
            // The request is built before subscribing so the callback's extra is captured now; the
            // media module arrives asynchronously and load errors go to SimpleErrorAction1.
            MediaModuleWrapper.getInstanceAsynchronous().subscribe(new Action1<IFanxingMediaModule>() {
                @Override
                public void call(IFanxingMediaModule mediaModule) {
                    mediaModule.enterLiveRoom(context, request);
                }
            }, new SimpleErrorAction1());
        }
    }

}
