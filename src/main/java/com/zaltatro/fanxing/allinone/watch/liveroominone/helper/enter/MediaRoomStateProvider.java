/*
 * Adapts the global LiveRoomState, the app foreground flag and a weakly held MediaCallback to
 * RoomStateProvider. Each query is answered live on every call, with nothing cached. Because the
 * callback is held only weakly, the provider does not keep the player host alive, and once the
 * host is collected isPlayerReady reports false.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.enter;

import com.zaltatro.fanxing.AppState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaInputs;

import java.lang.ref.WeakReference;

public class MediaRoomStateProvider implements RoomStateProvider {

    private WeakReference<MediaCallback> mediaRef;

    public MediaRoomStateProvider(MediaCallback mediaRef) {
        this.mediaRef = new WeakReference<>(mediaRef);
    }

    @Override
    public String getSid() {
        return LiveRoomState.getRoomKey();
    }

    @Override
    public boolean isSeamlessSwitching() {
        // Official-channel rooms count as seamless switching too, so createEvent reports state 1
        // for them.
        return  LiveRoomState.isSwitching() || LiveRoomState.isOfficialChannel();
    }

    @Override
    public boolean isPlayerReady() {
        MediaCallback ref = mediaRef.get();
        // Any missing link in the callback, manager, inputs chain means the player is treated as
        // not ready.
        if (ref == null || ref.getPlayerManager() == null) {
            return false;
        }


        MediaInputs inputs = ref.getPlayerManager().getInputs();
        if (inputs == null) return false;

        return inputs.isPrepared();

    }

    @Override
    public int getRoomId() {
        return LiveRoomState.getRoomId();
    }

    @Override
    public boolean isVisible() {
        return AppState.isForeground;
    }

    @Override
    public boolean isRpLocEnabled() {
        // Always enabled here, so events built with this provider carry rpLoc 1.
        return true;
    }
}
