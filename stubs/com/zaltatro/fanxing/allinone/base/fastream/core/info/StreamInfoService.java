package com.zaltatro.fanxing.allinone.base.fastream.core.info;

import com.zaltatro.fanxing.allinone.base.fastream.entity.StreamExtraEntity;
import com.zaltatro.fanxing.allinone.base.fastream.entity.StreamInfoEntity;
import com.zaltatro.fanxing.allinone.base.fastream.service.stream.StreamInfoFetcher;

/* Stand-in for the maker's FAStream player SDK: a room's stream format. The stand-in fetches the
 * room's address (portrait first) and answers the size the stand-in player reports for that
 * layout; it knows no frame rates. */
public class StreamInfoService {
    private final StreamInfoFetcher fetcher;

    public StreamInfoService(StreamInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public void requestStreamInfo(long roomId, final Callback callback) {
        fetcher.requestStreamInfo(roomId, 2, new StreamInfoFetcher.Callback() {
            @Override
            public void onSuccess(long rid, int status, int layout, boolean fromCache) {
                StreamInfoEntity entity = new StreamInfoEntity();
                entity.width = layout == 1 ? 1280 : 720;
                entity.height = layout == 1 ? 720 : 1280;
                entity.type = layout;
                callback.onSuccess(rid, entity, new StreamExtraEntity(), fromCache);
            }

            @Override
            public void onNetworkError(long rid) {
                callback.onNetworkError(rid);
            }

            @Override
            public void onFailure(long rid, Integer errorCode, String errorMsg) {
                callback.onFail(rid, errorCode, errorMsg);
            }
        });
    }

    public interface Callback {
        void onSuccess(long roomId, StreamInfoEntity info, StreamExtraEntity extra, boolean fromCache);

        void onFail(long roomId, Integer errorCode, String msg);

        void onNetworkError(long roomId);
    }
}
