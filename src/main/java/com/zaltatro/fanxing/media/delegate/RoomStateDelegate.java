/*
 * Implements RoomStateBridge by forwarding each call to the RoomStateManager singleton. Several
 * bridge methods map to manager calls with different names: startPolling calls scheduleStart with
 * 1000, setPollingInterval calls addRoomId, release calls subscribePending, and refreshRoomState
 * calls clearRoomIds.
 */
package com.zaltatro.fanxing.media.delegate;

import android.content.Context;

import com.zaltatro.fanxing.allinone.watch.roomstate.RoomStateManager;
import com.zaltatro.fanxing.media.RoomStateBridge;

public class RoomStateDelegate implements RoomStateBridge {

    @Override
    public void updateRoomState(Context context,boolean hasNet) {
        RoomStateManager manager = RoomStateManager.getInstance();
        manager.init(context,hasNet);
    }

    @Override
    public void startPolling() {
        RoomStateManager.getInstance().scheduleStart(1000L);
    }

    @Override
    public void stopPolling() {
        RoomStateManager.getInstance().scheduleClose();
    }

    @Override
    public void setPollingInterval(long roomId) {
        RoomStateManager.getInstance().addRoomId(roomId);
    }

    @Override
    public void release() {
        RoomStateManager.getInstance().subscribePending();
    }

    @Override
    public void refreshRoomState() {
        RoomStateManager.getInstance().clearRoomIds();
    }
}
