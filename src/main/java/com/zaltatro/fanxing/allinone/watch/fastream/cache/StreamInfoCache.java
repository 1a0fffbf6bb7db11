/*
 * Fetches a room's stream info and reduces it to a "width-height[-rate...]" string plus a type,
 * keeping the last successful result for one room. fetchStreamInfo answers from that entry when
 * the room matches and a non-empty string is held; otherwise it asks StreamInfoService and stores
 * the result on success. On failure or network error it reports ("", -1) and leaves the entry
 * unchanged.
 */
package com.zaltatro.fanxing.allinone.watch.fastream.cache;

import android.text.TextUtils;
import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.core.info.StreamInfoService;
import com.zaltatro.fanxing.allinone.base.fastream.entity.StreamExtraEntity;
import com.zaltatro.fanxing.allinone.base.fastream.entity.StreamInfoEntity;

public class StreamInfoCache {
    /**
     * Together with streamInfo and streamType, this forms the single cached entry; 0, null and -1
     * mean nothing is cached yet.
     */
    private long roomId = 0;
    private String streamInfo = null;
    private int streamType = -1;

    private SparseArray<String> infoCache = new SparseArray<>();
    private SparseArray<Integer> typeCache = new SparseArray<>();

    /**
     * 拉取房间的流信息，同一房间命中缓存时直接回调
     */
    public void fetchStreamInfo(final String roomIdStr, final StreamInfoCallback callback) {
        if (callback == null)
            return;

        // A null, unparsable, zero or negative id stays at or below 0 and hits the return below,
        // so the callback is never invoked for it.
        long mRoomId = 0;

        try {
            mRoomId = Long.parseLong(roomIdStr);
        } catch (Exception e) {
        }

        if (mRoomId <= 0) return;

        // A hit needs the same room and a non-empty string; the initial roomId 0 can never match,
        // because ids of 0 or less have already returned.
        if (roomId == mRoomId && !TextUtils.isEmpty(streamInfo)) {
            callback.onResult(streamInfo, streamType);
            return;
        }

        final long _roomId = mRoomId;

        StreamAgent.getInstance().getStreamInfoService().requestStreamInfo(_roomId, new StreamInfoService.Callback() {
            @Override
            public void onSuccess(long roomId, StreamInfoEntity fs, StreamExtraEntity extra, boolean withCache) {
                int width = fs.width;
                int height = fs.height;
                int[] frameRate = fs.frameRates;
                int type = fs.type;

                // Example: width 720, height 1280 and frameRates {15, 30} give "720-1280-15-30"; a
                // null or empty rate array gives just "720-1280".
                StringBuilder sb = new StringBuilder();
                sb.append(width).append("-").append(height);
                if (frameRate != null && frameRate.length > 0) {
                    for (int r : frameRate) {
                        sb.append("-").append(r);
                    }
                }

                String info = sb.toString();

                // The entry stores the roomId reported by the service callback, replacing the
                // previous room's entry.
                StreamInfoCache.this.roomId = roomId;
                streamInfo = info;
                streamType = type;

                callback.onResult(info, type);
            }

            @Override
            public void onFail(long roomId, Integer errCode, String msg) {
                // Failures do not touch the cache, so an earlier room's entry stays available for
                // a later hit.
                callback.onResult("", -1);
            }

            @Override
            public void onNetworkError(long roomId) {
                callback.onResult("", -1);
            }
        });
    }

    public interface StreamInfoCallback {
        void onResult(String info, int type);
    }
}
