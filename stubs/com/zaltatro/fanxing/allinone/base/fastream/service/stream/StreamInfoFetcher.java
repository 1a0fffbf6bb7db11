package com.zaltatro.fanxing.allinone.base.fastream.service.stream;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* Stand-in for the maker's FAStream player SDK: fetches a room's stream addresses through the
 * module's own StreamAddrProtocol and keeps the last answer per room for the players. */
public class StreamInfoFetcher {
    private final Map<Long, StreamInfo> infos = new ConcurrentHashMap<>();

    public void requestStreamInfo(long roomId, int layout, Callback callback) {
        fetchStream(roomId, false, layout, callback);
    }

    public void fetchStream(final long roomId, boolean forceRefresh, final int layout, final Callback callback) {
        new StreamAddrProtocol(AppContextHolder.getContext()).requestStreamAddr(forceRefresh, roomId, layout,
                new StreamAddrProtocol.StreamAddrListener() {
            @Override
            public void onSuccess(StreamInfo streamInfo, boolean fromCache) {
                infos.put(roomId, streamInfo);
                if (callback != null) {
                    callback.onSuccess(roomId, streamInfo.getStatus(), streamInfo.getCurrentLayout(), fromCache);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onNetworkError(roomId);
                }
            }

            @Override
            public void onFailure(int responseCode, String responseMsg, String errorType) {
                if (callback != null) {
                    callback.onFailure(roomId, responseCode, responseMsg);
                }
            }
        });
    }

    /** The status of the last answer for the room, -1 when there is none. */
    public int getRoomStatus(long roomId) {
        StreamInfo info = infos.get(roomId);
        return info == null ? -1 : info.getStatus();
    }

    /** The last answer for the room (null when there is none); the players read their URL here. */
    public StreamInfo getStreamInfo(long roomId) {
        return infos.get(roomId);
    }

    public abstract static class Callback {
        public abstract void onSuccess(long roomId, int status, int layout, boolean fromCache);

        protected void onCacheHit(long roomId, int status, int layout, boolean fromCache) {
        }

        public abstract void onNetworkError(long roomId);

        public abstract void onFailure(long roomId, Integer errorCode, String errorMsg);
    }
}
