package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;
import android.os.Handler;

/**
 * The song-name poller of the live-hall lists (see {@link SongNameHelper}).
 */
public class LiveSongNameHelper extends SongNameHelper {

    public LiveSongNameHelper(Context context, Handler handler, RoomIdProvider provider, int source) {
        // Adds nothing; polling, the 18/19 codes and the interval come from SongNameHelper.
        super(context, handler, provider, source);
    }
}
