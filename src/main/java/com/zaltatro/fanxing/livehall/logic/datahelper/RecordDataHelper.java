package com.zaltatro.fanxing.livehall.logic.datahelper;

import com.zaltatro.fanxing.allinone.base.net.request.RequestBuilder;

/**
 * Builds the request that clears the watch history: one room (roomId, kugouId), or all of it
 * with 0, 0.
 */
public class RecordDataHelper {

    public static final String CLEAR_URL = "http://show.example/mfx/history/clear";

    /**
     * Both stay 0 until setParams, so build() without it asks to clear all history.
     */
    private long roomId;
    private long kugouId;

    public RecordDataHelper setParams(long roomId, long kugouId) {
        this.roomId = roomId;
        this.kugouId = kugouId;
        return this;
    }

    public RequestBuilder build() {
        // times carries the current time in milliseconds, so each built request differs.
        return new RequestBuilder().url(CLEAR_URL).post()
                .param("roomId", roomId)
                .param("kugouId", kugouId)
                .param("times", System.currentTimeMillis())
                .build();
    }
}
