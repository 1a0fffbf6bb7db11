/*
 * Entry handler constructed with 1002 for PC rooms. It uses roomId, source, tabName and
 * redPacketId inherited from AbstractRoomEnterHandler, and enters only when the room id string is
 * non-empty.
 */
package com.zaltatro.fanxing.media.roomenter;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.enterproxy.EnterProxy.EnterCallback;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.enterroom.RoomEnterRequestBuilder;

public class RoomEnterHandler extends AbstractRoomEnterHandler{

	public RoomEnterHandler() {
		super(1002);
	}


    @Override
    protected void onBeforeEnter(Context activity) {

    }

    @Override
    protected void onEnter(Context activity,EnterCallback callback) {
		if(!TextUtils.isEmpty(roomId)) {
			RoomEnterRequestBuilder requestBuilder = RoomEnterRequestBuilder.newBuilder().setRoomIdString(roomId)
					.setSource(source)
					.setLiveRoomType(LiveRoomType.PC)
					.setGiftTab(tabName)
					.setListener(callback.getListener());

			// The red packet id is attached only for the two red-packet sources; every other
			// source enters without it.
			if(source == Source.RED_PACKET || source == Source.RED_PACKET_RANDOM){
				requestBuilder.setRedPacketId(redPacketId);
			}
			requestBuilder.enter(activity);
		}
    }
}
