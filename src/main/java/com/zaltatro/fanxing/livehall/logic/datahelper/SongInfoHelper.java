package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;
import android.os.Handler;

import java.util.List;

/**
 * The song-name poller of the topic list, fed with the rooms near the visible part (see
 * {@link SongNameHelper}).
 */
public class SongInfoHelper extends SongNameHelper {

    public SongInfoHelper(Context context, Handler handler, final LiveStatusHelper.PositionProvider provider,
            int source) {
        super(context, handler, new RoomIdProvider() {
            @Override
            public List<Integer> getRoomIds() {
                // Read at each poll, so the rooms follow the scroll position.
                return provider.getVisibleRoomIds();
            }
        }, source);
    }
}
