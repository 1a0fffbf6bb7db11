/*
 * Handles H5 share links, constructed with "3", that point at a mobile room. parseParams reads the
 * anchor and room ids and maps source codes 300 and 301. onEnter starts a MOBILE-type entry only
 * when both ids are positive.
 */
package com.zaltatro.fanxing.media.roomenter;

import android.content.Context;

import com.zaltatro.common.utils.ParseUtils;
import com.zaltatro.fanxing.enterproxy.EnterProxy.EnterCallback;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.enterroom.RoomEnterRequestBuilder;
import com.zaltatro.fanxing.media.roomenter.parser.BaseRoomEnterParser;

import java.util.Map;

public class H5ShareRoomEnterHandler extends BaseRoomEnterParser{

	private long anchorKugouId = 0;
	private long roomId = 0;
	private Source source;
	
    public H5ShareRoomEnterHandler() {
		super("3");
	}

	@Override
    protected void parseParams(Map<String, String> params) {
        // A null map leaves the earlier values in place: 0 for both ids and null for source on a
        // fresh handler.
        if (params != null) {
            // Whatever ParseUtils returns for a missing or bad value is kept, and any result of 0
            // or less blocks entry in onEnter.
            anchorKugouId = ParseUtils.parseLong(params.get("anchorkugouid"));
            roomId = ParseUtils.parseLong(params.get("roomid"));
			String enterTypeString = params.get("enterroomsource");
			if(enterTypeString != null) {
				// Other source codes leave source unchanged, so the entry request may carry a null
				// source.
				if (enterTypeString.equals("300")) {
					source = Source.H5_SHARE;
				} else if (enterTypeString.equals("301")) {
					source = Source.H5_SHARE_SONG;
				}
			}
        }
    }

    @Override
    protected void onBeforeEnter(Context activity) {

    }

    @Override
    protected void onEnter(Context activity,EnterCallback callback) {
		if(anchorKugouId > 0 && roomId > 0) {
			RoomEnterRequestBuilder.newBuilder().setRoomId(roomId).setSource(source).setLiveRoomType(LiveRoomType.MOBILE).setAnchorKugouId(anchorKugouId).setListener(callback.getListener()).enter(activity);
		}
    }
}
