package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;
import android.os.Handler;

import java.util.List;

/**
 * The PK-state poller of the topic-union list, fed with the ids of all its rooms (see
 * {@link LiveStatusHelper}).
 */
public class RoomRefreshHelper extends LiveStatusHelper {

    public interface RoomIdsProvider {
        List<Integer> getIds();
    }

    public RoomRefreshHelper(Context context, Handler handler, boolean isFromOut, int type, int unused,
            final RoomIdsProvider provider) {
        super(context, handler, isFromOut, type, unused, new PositionProvider() {
            @Override
            public List<Integer> getVisibleRoomIds() {
                // Every room id of the list is polled, not just the visible ones, read again at
                // each poll.
                return provider.getIds();
            }
        });
    }
}
