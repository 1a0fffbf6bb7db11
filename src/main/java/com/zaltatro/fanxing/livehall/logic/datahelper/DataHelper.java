package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;
import android.os.Handler;

import java.util.List;

/**
 * The song-name poller of the topic-union list, fed with the ids of all its rooms (see
 * {@link SongNameHelper}).
 */
public class DataHelper extends SongNameHelper {

    public DataHelper(Context context, Handler handler, final RoomRefreshHelper.RoomIdsProvider provider,
            int source) {
        super(context, handler, new RoomIdProvider() {
            @Override
            public List<Integer> getRoomIds() {
                // Asked at each poll, so rooms added to the list later are included.
                return provider.getIds();
            }
        }, source);
    }
}
