/*
 * Enters a PC live room for entrance code 1002 with the NORMAL enter type. It uses the inherited
 * room id text and source and opens the room once MediaWrapper delivers the media module.
 */
package com.zaltatro.fanxing.media.entrance.router.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams.Builder;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams.Params;
import com.zaltatro.fanxing.enterproxy.EnterType;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.MediaWrapper;

import rx.functions.Action1;

public class PcRoomRoute extends BaseRoomRoute {

	public PcRoomRoute() {
		super(1002);
	}

	protected void prepare(Context context) {
	}

    protected void enterRoom(final Context context, EnterRoomParams.Base base) {
    	// roomIdText is inherited rather than declared here; a null or empty value ends the call
    	// without entering.
    	if(TextUtils.isEmpty(roomIdText)) return ;
        // Unlike the mobile route, the id is passed as text; the new-task flag lets the room start
        // from a non-Activity Context.
        final Params params = new Builder().roomId(roomIdText)
        .source(source).enterType(EnterType.NORMAL)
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
