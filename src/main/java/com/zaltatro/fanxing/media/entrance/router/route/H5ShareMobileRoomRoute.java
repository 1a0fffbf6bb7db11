/*
 * Enters a mobile live room from a share link whose type is "3". parseParams stores the anchor id,
 * room id and source from the lower-cased query. enterRoom builds MOBILE room params from them and
 * opens the room once MediaWrapper delivers the media module.
 */
package com.zaltatro.fanxing.media.entrance.router.route;

import android.content.Context;

import com.zaltatro.common.utils.ParseUtil;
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
 * H5分享进入手机直播间规则
 */
public class H5ShareMobileRoomRoute extends TypedEntrance {
	/**
	 * These fields stay on the route object between dispatches; the ids are overwritten on each
	 * parse, and source is overwritten only for a known code.
	 */
	private long anchorKugouId = 0;
	private long roomId = 0;
	private Source source;

	public H5ShareMobileRoomRoute() {
		super("3");
	}

    protected void parseParams(Map<String, String> params) {
        if (params != null) {
            anchorKugouId = ParseUtil.parseLong(params.get("anchorkugouid"));
            roomId = ParseUtil.parseLong(params.get("roomid"));
            String _source = params.get("enterroomsource");
            if (_source != null) {
                // Only "300" and "301" map to a source; any other code keeps the previous value.
                if (_source.equals("300")) {
                    source = Source.H5_SHARE;
                } else if (_source.equals("301")) {
                    source = Source.H5_SHARE_SONG;
                }
            }
        }
    }

	protected void prepare(Context context) {
	}

    protected void enterRoom(final Context context, EnterRoomParams.Base base) {
		// Both ids must be positive, so a roomid of 0 ends the call here without entering.
		if(anchorKugouId <= 0 || roomId <= 0) return ;
        final Params params = new Builder().roomId(roomId)
        .source(source).roomType(LiveRoomType.MOBILE)
		.anchorKugouId(anchorKugouId).build(base.getExtra());
		MediaWrapper.getInstance().subscribe(new Action1<IFanxingMediaModule>() {
			
			@Override
			public void call(IFanxingMediaModule module) {
				module.enterLiveRoom(context, params);
			}
		}, new SimpleErrorAction1() );
    }
}
