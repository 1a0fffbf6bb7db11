/*
 * Room entry handler for H5 links, constructed with "0". parseParams reads the room id, an entry
 * source code and an optional gift-panel tab from the link parameters. onEnter then builds a
 * PC-type room entry request from whatever parseParams stored in the fields.
 */
package com.zaltatro.fanxing.media.roomenter;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.utils.ParseUtils;
import com.zaltatro.fanxing.enterproxy.EnterProxy.EnterCallback;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.enterroom.RoomEnterRequestBuilder;
import com.zaltatro.fanxing.media.roomenter.parser.BaseRoomEnterParser;

import java.util.Map;

public class H5RoomEnterHandler extends BaseRoomEnterParser{
	
	public H5RoomEnterHandler(){
		super("0");
	}

	private Source source;
	private String roomId;
	private String tabName = "";
    @Override
    protected void parseParams(Map<String, String> params) {
        try {
            // Map.get gives null when the key is absent; a null or empty roomId makes onEnter do
            // nothing.
            roomId = params.get("roomid");
            String enterTypeString = params.get("enterroomsource");
            if(enterTypeString != null) {
				// Only codes 300, 301 and 1599 set a source; any other code leaves source
				// unchanged, which is null on a fresh handler.
				if (enterTypeString.equals("300")) {
					source = Source.H5_SHARE;
				} else if (enterTypeString.equals("301")) {
					source = Source.H5_SHARE_SONG;
				} else if (enterTypeString.equals("1599")) {
					source = Source.ORDER_TEMPLET;
					String tid = params.get("tpid"); //Template Id
					String uid = params.get("uid");
					// p1 is set when either id is present, and String.format writes a missing one
					// as the text null; for example tpid 7 without uid gives tpid=7&uid=null.
					if (!TextUtils.isEmpty(tid) || !TextUtils.isEmpty(uid)) {
						source.setP1(String.format("tpid=%s&uid=%s", tid, uid));
					}
				}
            }

            if(params.containsKey("giftpanel")){
                int needTab = ParseUtils.parseInt(params.get("giftpanel"));
                // The gift tab is read only when giftpanel parses to 1; if gifttab is absent,
                // tabName becomes null instead of the "" default.
                if(needTab == 1){
                    tabName = params.get("gifttab");
                }
            }
        } catch (Exception e) {
            // Any exception while parsing blanks roomId, so onEnter skips entry.
            roomId = "";
        }
    }

    @Override
    protected void onBeforeEnter(Context activity) {

    }

    @Override
    protected void onEnter(Context activity,EnterCallback callback) {
		if(!TextUtils.isEmpty(roomId)) {
			RoomEnterRequestBuilder.newBuilder().setRoomIdString(roomId).setSource(source).setLiveRoomType(LiveRoomType.PC).setGiftTab(tabName).setListener(callback.getListener()).enter(activity);
		}
    }

}
