/*
 * Sends the album id and the star's id as GET parameters through RankListCallback.request. That
 * method parses the data into AlbumRankInfo for onSuccess, or calls onFail with the error code.
 */
package com.zaltatro.fanxing.pro.imp.rank;

import android.content.Context;

/** Loads where one star's album stands in the album rank. */
public class AlbumRankHeaderProtocol extends RankListCallback {

    public static final String URL = "http://rank.example/mfx/rank/album/star";

    public AlbumRankHeaderProtocol(Context context) {
        super(context);
    }

    public void request(long albumId, long starKugouId, Listener<AlbumRankInfo> listener) {
        put("albumId", albumId);
        put("starKugouId", starKugouId);
        // A parse failure reaches the listener as onFail(200001).
        request(URL, AlbumRankInfo.class, listener);
    }
}
