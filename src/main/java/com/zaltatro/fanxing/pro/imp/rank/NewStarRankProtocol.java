/*
 * Sends the rank type as the "type" parameter. RankListCallback.request then parses the data into
 * AbsStarInfoList for the listener, and a parse failure arrives as onFail(200001).
 */
package com.zaltatro.fanxing.pro.imp.rank;

import android.content.Context;

/** Loads the new-star rank of one period. */
public class NewStarRankProtocol extends RankListCallback {

    public static final String URL = "http://rank.example/mfx/rank/newStar";

    public NewStarRankProtocol(Context context) {
        super(context);
    }

    public void request(int rankType, Listener<AbsStarInfoList> listener) {
        put("type", rankType);
        request(URL, AbsStarInfoList.class, listener);
    }
}
