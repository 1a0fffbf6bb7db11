/*
 * Answers the duration manager's queries from the global live-room state and the media host's
 * player view. The host is held through a WeakReference, so this source does not keep it alive.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.enter;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaPlayerView;

import java.lang.ref.WeakReference;

public class EnterRoomSourceImpl implements EnterRoomSource {
    private WeakReference<MediaHost> mediaRef;

    public EnterRoomSourceImpl(MediaHost media) {
        this.mediaRef = new WeakReference<>(media);
    }

    @Override
    public String getSid() {
        return LiveRoomState.getRoomKey();
    }

    @Override
    public boolean isLiveOrReplay() {
        // An official channel counts as live or replay even when no live show has started.
        return LiveRoomState.isLiveStarted() || LiveRoomState.isOfficialChannel();
    }

    @Override
    public boolean isMuted() {
        MediaHost mediaHost = mediaRef.get();
        if (mediaHost != null) {
            MediaPlayerView mediaPlayerView = mediaHost.getPlayerView();
            if (mediaPlayerView != null) {
                return mediaPlayerView.isMuted();
            }
        }
        // Reported when the host has been collected or has no player view.
        return false;
    }

    @Override
    public boolean isVisible() {
        // Visibility means the whole app is in the foreground, not that the room itself is on
        // screen.
        return AppFacade.isAppForeground(AppFacade.getApplication());
    }
}
