package com.zaltatro.fanxing.pro.imp.rank;

import android.content.Context;

/** Loads the album rank of one tab (index 0 current, 1 last period). */
public class AlbumRankListProtocol extends RankListCallback {

    public static final String URL = "http://rank.example/mfx/rank/album/list";

    public AlbumRankListProtocol(Context context) {
        super(context);
    }

    public void request(int index, Listener<AlbumRankInfoEntity> listener) {
        // The tab index goes out as type unchanged: 0 current, 1 last period.
        put("type", index);
        request(URL, AlbumRankInfoEntity.class, listener);
    }
}
