/*
 * Stand-in for the host app's CollectUtil: collecting a song into the host's music favourites.
 * The stand-in host has no music library, so collecting fails.
 */
package com.zaltatro.common.utils;

import com.zaltatro.common.fees.MusicFeeDialog;
import com.zaltatro.common.player.manager.Initiator;

public class CollectUtil {
    public interface CollectCallback {
        void onSuccess();

        void onFail();
    }

    public static void collect(Initiator initiator, String songName, String artistName, String hash, long fileId,
                               int bitrate, String source, CollectCallback callback, MusicFeeDialog feeDialog) {
        if (callback != null) {
            callback.onFail();
        }
    }
}
