/*
 * Opens a PC-type live room from URL entry parameters held in AbsUrlEnterHandler fields: enter
 * builds a request with the default entry type, a new-task flag, source, gift tab and caller
 * extra, then hands it to the media module once it is available. Nothing happens without a room
 * id.
 */
package com.zaltatro.fanxing.media.entry.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.enterproxy.EnterType;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.MediaModuleWrapper;

import rx.functions.Action1;

public class EnterPcLiveRoom extends AbsUrlEnterHandler {

    public EnterPcLiveRoom() {
        super(1002);
    }

    @Override
    protected void onPrepare(final Context context) {
    }

    @Override
    protected void enter(final Context context, final EnterProxy.Callback callback) {
        if (!TextUtils.isEmpty(roomId)) {
            final EnterProxy.RequestBuilder request = new EnterProxy.RequestBuilder()
                    .setRoomId(roomId)
                    .setSource(source)
                    .setEnterType(EnterType.DEFAULT)
                    .setRoomType(LiveRoomType.PC)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setGiftTab(giftTab)
                    .setExtra(callback.getExtra());

            // Red packet data is attached only for the two red packet sources; requests from other
            // sources carry none.
            if (source == Source.RED_PACKET || source == Source.RED_PACKET_RANDOM) {
                request.setRedPacketData(redPacketData);
            }

            // Entry is deferred until the media module loads; a load failure goes to
            // SimpleErrorAction1 and no room opens.
            MediaModuleWrapper.getInstanceAsynchronous().subscribe(new Action1<IFanxingMediaModule>() {
                @Override
                public void call(IFanxingMediaModule mediaModule) {
                    mediaModule.enterLiveRoom(context, request);
                }
            }, new SimpleErrorAction1());
        }
    }

}
