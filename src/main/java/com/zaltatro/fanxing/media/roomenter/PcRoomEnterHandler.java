/*
 * Entry handler constructed with 1022 that starts a PC-type room flow with room id -1 and the
 * inherited source, calling start rather than enter on the builder.
 */
package com.zaltatro.fanxing.media.roomenter;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.EnterProxy.EnterCallback;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.source.RoomSourceUtil;
import com.zaltatro.fanxing.enterroom.RoomEnterRequestBuilder;

public class PcRoomEnterHandler extends AbstractRoomEnterHandler{
	
	/**
	 * Generated once when the class initializes and shared by every instance.
	 */
	public final static int sourceId = RoomSourceUtil.generateSourceId();
	
	public PcRoomEnterHandler() {
		super(1022);
	}

	@Override
	protected void onBeforeEnter(Context activity) {

    }

    @Override
    protected void onEnter(Context activity,EnterCallback callback) {
        RoomEnterRequestBuilder.newBuilder().setRoomId(-1).setSource(source).setLiveRoomType(LiveRoomType.PC).setListener(callback.getListener()).start(activity);
    }
}
