/*
 * Enters a mobile live room for entrance code 1021, registered in DefaultDispatcher. parseParams
 * adds the inherited source, then reads anchor and room ids from camel-case keys. enterRoom builds
 * MOBILE params with the NORMAL enter type and opens the room once MediaWrapper delivers the media
 * module.
 */
package com.zaltatro.fanxing.media.entrance.router.route;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.utils.ParseUtil;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams.Builder;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams.Params;
import com.zaltatro.fanxing.enterproxy.EnterType;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.MediaWrapper;

import java.util.Map;

import rx.functions.Action1;

public class MobileRoomRoute extends BaseRoomRoute {

	public MobileRoomRoute() {
		super(1021);
	}
	

	private long anchorKugouId = 0;
    private long roomId = 0;

	@Override
    protected void parseParams(Map<String, String> params) {
        super.parseParams(params);
        if (params != null) {
            // Keys are camel case here, unlike in the share routes, because JSON input is not
            // lower-cased.
            anchorKugouId = ParseUtil.parseLong(params.get("anchorKugouId"));
            roomId = ParseUtil.parseLong(params.get("roomId"));
        }
    }

	protected void prepare(Context context) {
	}

    protected void enterRoom(final Context context, EnterRoomParams.Base base) {
		// The ids go to the builder without a positive check; FLAG_ACTIVITY_NEW_TASK lets the room
		// start from a non-Activity Context.
		final Params params = new Builder().roomId(roomId)
        .source(source).roomType(LiveRoomType.MOBILE)
		.anchorKugouId(anchorKugouId).enterType(EnterType.NORMAL).flags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .build(base.getExtra());
		MediaWrapper.getInstance().subscribe(new Action1<IFanxingMediaModule>() {
			
			@Override
			public void call(IFanxingMediaModule module) {
				module.enterLiveRoom(context, params);
			}
		}, new SimpleErrorAction1() );


    }
}
