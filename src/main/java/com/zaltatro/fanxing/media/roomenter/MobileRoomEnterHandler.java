/*
 * Entry handler constructed with 1021 for mobile rooms. After the base class parses the
 * parameters, it reads anchorKugouId and roomId. onEnter always builds a MOBILE-type entry from
 * them and the inherited source, without checking the ids.
 */
package com.zaltatro.fanxing.media.roomenter;

import android.content.Context;

import com.zaltatro.common.utils.ParseUtils;
import com.zaltatro.fanxing.enterproxy.EnterProxy.EnterCallback;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterroom.RoomEnterRequestBuilder;

import java.util.Map;

public class MobileRoomEnterHandler extends AbstractRoomEnterHandler{

	public MobileRoomEnterHandler() {
		super(1021);
	}

	private long anchorKugouId = 0;
	private long roomId = 0;
    @Override
    protected void parseParams(Map<String, String> params) {
    	// Base parsing runs first; the source used in onEnter is inherited from
    	// AbstractRoomEnterHandler.
    	super.parseParams(params);
    	
        if (params != null) {
            anchorKugouId = ParseUtils.parseLong(params.get("anchorKugouId"));
            // These keys are camelCase, unlike the lowercase keys read by the H5 handlers, so the
            // same link parameters would not match both.
            roomId = ParseUtils.parseLong(params.get("roomId"));
        }
    }

    @Override
    protected void onBeforeEnter(Context activity) {

    }

    @Override
    protected void onEnter(Context activity,EnterCallback callback) {
    	RoomEnterRequestBuilder.newBuilder().setRoomId(roomId).setSource(source).setLiveRoomType(LiveRoomType.MOBILE).setAnchorKugouId(anchorKugouId).setListener(callback.getListener()).enter(activity);
    }


}
