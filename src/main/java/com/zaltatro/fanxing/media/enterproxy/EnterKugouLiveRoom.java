/*
 * Enters a PC live room inside this app. It forwards any song name asynchronously, marks the
 * argument as PC and makes sure a room list exists. If the bundle names a request protocol, it
 * attaches paging from that protocol. Finally it launches the viewer activity and returns false,
 * meaning an in-app entry.
 */
package com.zaltatro.fanxing.media.enterproxy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.protocol.RequestProtocol;
import com.zaltatro.fanxing.media.protocol.RequestProtocolManager;
import com.zaltatro.fanxing.media.mobilelive.ViewerMobileLiveRoomActivity;
import com.zaltatro.fanxing.media.mobilelive.helper.RoomListConverter;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import rx.functions.Action1;

class EnterKugouLiveRoom extends AbsEnterLiveRoom {

	EnterKugouLiveRoom(Context context, Bundle data) {
		super(context, data);
	}

	@Override
	public boolean enter() {
		final LiveRoomArgument argument = getArgument();

		if (!TextUtils.isEmpty(argument.getSongName())) {
			// Sets the song name once the module has loaded. The launch below does not wait for
			// this, and load errors are dropped.
			FanxingModule.getInstanceAsynchronous().subscribe(
					new Action1<IFanxingTargetWrapperManager>() {
						@Override
						public void call(IFanxingTargetWrapperManager
												 fanxingTargetWrapperManager) {
							fanxingTargetWrapperManager.getFanxingTargetWrapper().setSongName
									(argument.getSongName());
						}
					},
					new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// errors are ignored
						}
					}
			);
		}

		argument.setLiveRoomType(LiveRoomType.PC);
		// When the bundle supplied no list, a one-room list is built from the argument, so the
		// protocol block below can dereference the entity.
		if (argument.getRoomListEntity() == null) {
			argument.setRoomListEntity(RoomListConverter.createSingleRoom(
					argument.getKugouId(),
					argument.getRoomId(),
					argument.getImgPath(),
					LiveRoomType.PC
			));
		}

		// A value of -1 means no protocol was requested, and the list keeps the paging it got
		// during parsing.
		int protocolId = getData().getInt("requestProtocolId", -1);
		if (protocolId != -1) {
			RequestProtocol protocol = RequestProtocolManager.getInstance().getProtocol(protocolId);
			AppLog.debug("IEnterRoom", "Current Source is ->" + getArgument().getSource() + ".set "
					+ "RequestProtocol ->" + protocol);
			argument.getRoomListEntity().setRequestProtocol(protocol);

			int count = argument.getRoomListEntity().getCount();
			// Protocol 1 sets the page only when the list fills whole pages: 20 rooms at page size
			// 10 give page 2 and a next page, while 25 rooms change nothing. Protocol 2 restarts
			// at page 0. Any other id only attaches the protocol.
			if (protocolId == 1 && count % protocol.getPageSize() == 0) {
				argument.getRoomListEntity().setCurrentPage(count / protocol.getPageSize());
				argument.getRoomListEntity().setHasNextPage(true);
			} else if (protocolId == 2) {
				argument.getRoomListEntity().setCurrentPage(0);
				argument.getRoomListEntity().setHasNextPage(true);
			}
		}

		//Viewer enter
		ViewerMobileLiveRoomActivity.launch(getContext(), argument);
		return false;
	}

}
