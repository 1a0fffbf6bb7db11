/*
 * Enters a PC live room from a share link whose type is "0". parseParams keeps the room id as text
 * along with the source code. enterRoom builds PC room params from them and opens the room once
 * MediaWrapper delivers the media module, passing errors to SimpleErrorAction1.
 */
package com.zaltatro.fanxing.media.entrance.router.route;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams.Builder;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams.Params;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.entrance.router.TypedEntrance;
import com.zaltatro.fanxing.media.wrapper.MediaWrapper;

import java.util.Map;

import rx.functions.Action1;

/**
 * H5分享进入PC房间规则
 */
public class H5ShareRoomRoute extends TypedEntrance {

	public H5ShareRoomRoute() {
		super("0");
	}
	
	private String roomId;
	private Source source;

    protected void parseParams(Map<String, String> params) {
        // A null map throws here; the catch sets roomId to "", so enterRoom then returns without
        // entering.
        try {
            roomId = params.get("roomid");
            String _source = params.get("enterroomsource");
		if (_source != null) {
            // "300" and "301" pick the share sources; other codes leave source unchanged.
            if (_source.equals("300")) {
                source = Source.H5_SHARE;
            } else if (_source.equals("301")) {
				source = Source.H5_SHARE_SONG;
			}
		}
        } catch (Exception e) {
            this.roomId = "";
        }
    }

	protected void prepare(Context context) {
	}

    protected void enterRoom(final Context context, EnterRoomParams.Base base) {
		// An empty or missing room id ends the call without building params.
		if(TextUtils.isEmpty(roomId)) return ;
        final Params params = new Builder().roomId(roomId)
        .source(source).roomType(LiveRoomType.PC)
        .build(base.getExtra());
		MediaWrapper.getInstance().subscribe(new Action1<IFanxingMediaModule>() {
			
			@Override
			public void call(IFanxingMediaModule module) {
				module.enterLiveRoom(context, params);
			}
		}, new SimpleErrorAction1() );

    }
}
