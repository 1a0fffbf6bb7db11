/*
 * Enters a PC live room with the AUTO enter type for entrance code 1022, parsing nothing beyond
 * the inherited source.
 */
package com.zaltatro.fanxing.media.entrance.router.route;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams.Builder;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams.Params;
import com.zaltatro.fanxing.enterproxy.EnterType;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.MediaWrapper;

import rx.functions.Action1;

public class PcAutoRoomRoute extends BaseRoomRoute {

	public static final int enterFlags = EnterType.AUTO.getValue();

	public PcAutoRoomRoute() {
		super(1022);
	}

	protected void prepare(Context context) {
	}

    protected void enterRoom(final Context context, EnterRoomParams.Base base) {
        // The room id is fixed at -1 and only the inherited source comes from the request;
        // FLAG_ACTIVITY_NEW_TASK lets the room start from a non-Activity Context.
        final Params params = new Builder().roomId(-1)
        .source(source).enterType(EnterType.AUTO)
        .roomType(LiveRoomType.PC).flags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .build(base.getExtra());
		MediaWrapper.getInstance().subscribe(new Action1<IFanxingMediaModule>() {
			
			@Override
			public void call(IFanxingMediaModule module) {
				module.enterLiveRoom(context, params);
			}
		}, new SimpleErrorAction1() );

    }
}
