/*
 * One check step for a room: it reads the room state, sets switching, mic layout and live mode on
 * LiveRoomState, notifies the host, and ends the step with finishCheck. A cached state is applied
 * first on the handler, and status 3 ends the step there. Otherwise RoomStatusCache fetches fresh
 * values, and a posted runnable applies them only while the host is running and the room is
 * unchanged.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.pk;

import com.zaltatro.fanxing.allinone.common.apm.roomtab.RoomTabCache;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.liveroom.apm.FirstFrameTracker;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.OrientationPrefs;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.RoomStatusCache;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.roomstate.RoomStateService;
import com.zaltatro.fanxing.allinone.watch.roomstate.model.RoomStateInfo;

import java.util.List;

public class PkStatusCheck extends PkStatusBase {
	
	public PkStatusCheck(RoomDelegateHost host) {
		super(host);
	}

	@Override
	protected boolean runCheck() {
		checkRoomPkState(LiveRoomState.getRoomId());
		return false;
	}
	
	public void checkRoomPkState(final int roomId) {
		FirstFrameTracker.getInstance().markNode(FirstFrameTracker.NodeType.NODE_ON_BEGIN_CHECK_PK_STATUS);
		final RoomStateInfo cached = RoomStateService.getInstance().getCachedState(roomId);
		if (cached != null) {
			AppLog.debug("RoomStateService", roomId + "命中房间状态缓存");
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (!host.isDestroyed()) {
						LiveRoomState.setSwitching(cached.status == 2);
						FirstFrameTracker.getInstance().markNode(FirstFrameTracker.NodeType.NODE_ON_SUCCESS_CHECK_PK_STATUS);
						// Status 2 gives layout 1. Otherwise an orientation preference of 1
						// (default 2) gives 1 and anything else gives 2; for example, status 0
						// with preference 2 gives layout 2.
						LiveRoomState.setMicLayout(cached.status != 2 ? OrientationPrefs.getOrientation(host.getContext(), 2) == 1 ? 1 : 2 : 1);
						host.applyRoomId(roomId);

						//检测模式状态
						if (cached.status == 3) {
							LiveRoomState.setLiveMode(0, 1);
							host.onLiveModeChanged(roomId, 0, 1);
						}
						host.onPkStatusChecked();
					}
				}
			});
			// finishCheck runs here at once, before the posted runnable applies the cached state.
			if (cached.status == 3) {
				finishCheck();
				return;
			}
		}

        RoomStatusCache.INSTANCE.fetchRoomStatus(host.getContext(), roomId, new RoomStatusCache.RoomStatusCallback() {
			@Override
            public void onResult(final boolean switching, final int liveMode, final int seatCount, List<Integer> seats, final boolean fromCache) {
				RoomTabCache.setTab(seatCount, liveMode, seats);
				FirstFrameTracker.getInstance().markNode(FirstFrameTracker.NodeType.NODE_ON_SUCCESS_CHECK_PK_STATUS);
				// The room may have changed while the fetch ran, so results for a room that is no
				// longer current are dropped.
				if (!host.isDestroyed() && roomId == LiveRoomState.getRoomId()) {
					LiveRoomState.setSwitching(switching);
					LiveRoomState.setMicLayout(switching || OrientationPrefs.getOrientation(host.getContext(), 2) == 1 ? 1 : 2);
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (!host.isStopped() && !host.isDestroyed() && roomId == LiveRoomState.getRoomId()) {
								host.applyRoomId(roomId);
								// A fetch answered from the cache passes -1 as the seat count,
								// both here and to onLiveModeChanged.
								LiveRoomState.setLiveMode(fromCache ? -1 : seatCount, liveMode);
								host.onPkStatusChecked();
								host.onLiveModeChanged(roomId, fromCache ? -1 : seatCount, liveMode);
								finishCheck();
							}
						}
					});
					RoomStatusCache.INSTANCE.clearExpired();
				}
			}
		});
	}
}
